/*
 * Holds one candlestick bar for a commodity at a given minute interval: open, high, low and close
 * prices, interval and running volume totals, and a timestamp. When compared with another tick it
 * orders by seqNo in ascending order; any other AdditionalInformation goes to the parent
 * comparison.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class CommodityStockCandlestickTick(
    val commKey: String,
    val minuteInterval: Int,
    val index: Int,

    val seqNo: Long,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val closePrice: Double,
    val intervalTotalVolume: Long, // 區間成交量
    val totalVolume: Long, // 累積成交量
    val totalPrice: Long, // 累積成交價
    val timestamp: Long
) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "CandlestickChartTick<StockCommodity,StockTick>"
    }

    /**
     * Only seqNo counts here, so two ticks with the same seqNo but different prices compare as 0,
     * even though data-class equals sees them as different.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return when {
            other is CommodityStockCandlestickTick -> {
                when {
                    this.seqNo > other.seqNo -> {
                        1
                    }
                    this.seqNo < other.seqNo -> {
                        -1
                    }
                    else -> 0
                }
            }
            else -> super.compareTo(other)
        }
    }
}
