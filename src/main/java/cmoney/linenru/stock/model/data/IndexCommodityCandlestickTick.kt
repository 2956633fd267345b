/*
 * Holds one open/high/low/close price bar for a commodity key, with its interval, index, totals
 * and timestamp, as additional information that orders against other ticks by sequence number.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class IndexCommodityCandlestickTick(
    val commKey: String,
    val minuteInterval: Int,
    val index: Int,
    val seqNo: Long,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val closePrice: Double,
    val changeRatio: Double = 0.0,
    val intervalTotalPrice: Long = 0L,
    val totalPrice: Long,
    val timestamp: Long,
) : AdditionalInformation() {

    /**
     * Only seqNo decides the order, so ticks with equal seqNo compare as 0 even if their prices
     * differ. For example, seqNo 5 against 7 gives -1. Any other AdditionalInformation type falls
     * back to the parent ordering.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is IndexCommodityCandlestickTick) {
            val left = this.seqNo
            val right = other.seqNo
            when {
                left > right -> 1
                left < right -> -1
                else -> 0
            }
        } else super.compareTo(other)
    }

    companion object {
        const val TYPE_NAME = "CandlestickChartTick<IndexCommodity,IndexTick>"
    }
}
