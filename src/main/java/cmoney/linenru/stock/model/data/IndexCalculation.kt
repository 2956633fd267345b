/*
 * Holds one index quote snapshot and converts it for charts and quote display. Snapshots order
 * among themselves by timestamp alone, while other information types fall back to the base
 * comparison. toChartTick turns a snapshot into a one-minute candlestick. toMarketIndexInfo fills
 * a quote object, taking its reference price from a separately supplied IndexCommodity.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.lorvono.android.cmoney.client.model.MarketIndexInfo

data class IndexCalculation(

    /**
     * i.e. TWA00
     */
    val commKey: String,

    /**
     * index
     */
    val index: Int,

    /**
     * sequence number
     */
    val seqNo: Long,

    /**
     * strike price
     */
    val strikePrice: Double,

    /**
     * change
     */
    val change: Double,

    /**
     * change ratio
     */
    val changeRatio: Double,

    /**
     * open price
     */
    val open: Double,

    /**
     * high price
     */
    val high: Double,

    /**
     * low price
     */
    val low: Double,

    /**
     * total transaction amount
     */
    val totalTransactionAmount: Long,

    /**
     * floor limit
     */
    val floorQuantity: Long,

    /**
     * ceiling limit
     */
    val ceilingQuantity: Long,

    /**
     * up quantity
     */
    val upQuantity: Long,

    /**
     * down quantity
     */
    val downQuantity: Long,

    /**
     * timestamp
     */
    val timestamp: Long

) : AdditionalInformation() {

    /**
     * Two snapshots with equal timestamps compare as 0 even when their prices differ, although
     * equals from the data class still tells them apart.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return when (other) {
            is IndexCalculation -> {
                when {
                    // Comparing, not subtracting, keeps the sign right for any Long values; for
                    // example, 1000 against 2000 gives -1.
                    timestamp > other.timestamp -> 1
                    timestamp < other.timestamp -> -1
                    else -> 0
                }
            }

            else -> super.compareTo(other)
        }
    }

    /**
     * minuteInterval is always 1, and strikePrice becomes the close price of the tick.
     */
    fun toChartTick(): IndexCommodityCandlestickTick {
        // totalTransactionAmount becomes totalPrice, and open, high and low map across unchanged.
        return IndexCommodityCandlestickTick(
            commKey = commKey,
            minuteInterval = 1,
            index = index,
            seqNo = seqNo,
            openPrice = open,
            highestPrice = high,
            lowestPrice = low,
            closePrice = strikePrice,
            totalPrice = totalTransactionAmount,
            timestamp = timestamp
        )
    }

    fun toMarketIndexInfo(indexCommodity: IndexCommodity): MarketIndexInfo {
        return MarketIndexInfo(
            commKey
        ).also {
            it.openPrice = open
            it.highPrice = high
            it.lowPrice = low
            // The reference price is the only value taken from the argument, and nothing checks
            // that its commKey matches this snapshot's.
            it.refPrice = indexCommodity.settlementPrice
            it.dealPrice = strikePrice
            it.upDownRatio = changeRatio
            it.totalVolume = totalTransactionAmount
            // toInt keeps only the low 32 bits, so 3_000_000_000 would become -1_294_967_296.
            it.downQty = downQuantity.toInt()
            it.upQty = upQuantity.toInt()
            it.floorQty = floorQuantity.toInt()
            it.ceilingQty = ceilingQuantity.toInt()
        }
    }

    companion object {
        const val TYPE_NAME = "IndexCalculation"
    }
}
