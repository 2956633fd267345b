/*
 * Pairs a market state with a filter selection as one value.
 */
package cmoney.linenru.stock.viewModel

import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.view.stock.FilterSelected

data class LastOperating(
    val marketState: MarketState,
    val filterSelected: FilterSelected
)
