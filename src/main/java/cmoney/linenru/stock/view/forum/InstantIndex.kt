/*
 * Groups two InstantIndexFragment variants. FirstFragment overrides nothing and keeps the base
 * values, while SecondFragment supplies its own start and end index IDs and title resources.
 */
package cmoney.linenru.stock.view.forum

import cmoney.linenru.stock.R

sealed class InstantIndex : InstantIndexFragment() {
    class FirstFragment : InstantIndex() {
    }

    class SecondFragment : InstantIndex() {
        override val startIndexID: String = "TXF1"
        override val endIndexID: String = "TXF1PM"
        override val startTitleRes: Int = R.string.taiwan_future
        override val endTitleRes: Int = R.string.taiwan_future_electronic
    }
}
