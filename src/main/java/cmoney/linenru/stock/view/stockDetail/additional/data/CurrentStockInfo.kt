/*
 * Holds one stock's identity, price movement and quote time, feeds the inputs Stock uses for its
 * status, and supplies display text for the last price and the change.
 */
package cmoney.linenru.stock.view.stockDetail.additional.data

import com.lorvono.android.extension.thousandFormat
import java.util.Date

data class CurrentStockInfo(
    val stockId: String = "",

    val stockName: String = "",

    val title: String = "",

    val changeRange: Double = .0,

    val change: Double = .0,

    override val strikePrice: Double? = null,

    override val settlementPrice: Double = .0,

    override val limitUp: Double = Double.MAX_VALUE,

    override val limitDown: Double = -Double.MAX_VALUE,

    val timeDate: Date

) : Stock() {

    val lastPriceText: String = String.thousandFormat(strikePrice)

    /**
     * This is recomputed on each read. Only a strikePrice of exactly 0.0 gives the placeholder, so
     * a null price still shows the formatted change.
     */
    val changeRangeText: String
        get() =
            if (strikePrice != 0.0)
                "${String.thousandFormat(change)} (${String.thousandFormat(changeRange)}%)"
            else
                "- (-%)"
}
