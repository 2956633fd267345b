/*
 * Holds one calculated quote snapshot for a commodity as an AdditionalInformation that sorts by
 * seqNo and can become a candlestick tick for charting. Ordering uses seqNo only when both sides
 * are StockCalculation; any other pair goes to the parent comparison.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class StockCalculation(
    val commKey: String, // 商品 key
    val index: Int,
    val seqNo: Long,
    val strikePrice: Double, // 成交價
    val change: Double, // 漲跌
    val changeRatio: Double, // 漲跌幅
    val volume: Long, // 總張數
    val open: Double, // 開盤
    val high: Double, // 最高
    val low: Double, // 最低
    val totalBidVolume: Long, // 內盤量
    val totalAskVolume: Long, // 外盤量
    val turnOverAmount: Double, // 周轉率
    val totalVolume: Long, // 總單量
    val buyPrice: Double, // 委買價 (最佳買價)
    val sellPrice: Double, // 委賣價 (最佳賣價)
    val totalTransactionAmount: Long,
    val transactionForm: Int,
    val timestamp: Long,
) : AdditionalInformation() {

    /**
     * Only seqNo is compared, so two snapshots with the same seqNo rank equal (0) even if their
     * prices differ; for example, seqNo 5 against 3 gives 1.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return when (other) {
            is StockCalculation -> {
                when {
                    this.seqNo > other.seqNo -> 1
                    this.seqNo == other.seqNo -> 0
                    this.seqNo < other.seqNo -> -1
                    else -> super.compareTo(other)
                }
            }
            else -> super.compareTo(other)
        }
    }


    /**
     * Builds the tick with the last strike price as the close, placed after open, high and low.
     */
    fun toChartTick(): CommodityStockCandlestickTick {
        return CommodityStockCandlestickTick(
            commKey,
            1,
            index,
            seqNo,
            open,
            high,
            low,
            strikePrice,
            volume,
            totalVolume,
            totalTransactionAmount,
            timestamp
        )
    }

    companion object {
        const val TYPE_NAME = "StockCalculation"
    }

}
