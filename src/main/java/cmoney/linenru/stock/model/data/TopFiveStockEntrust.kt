/*
 * Holds one pushed snapshot of five bid and five ask price levels with their volumes for a
 * commKey, with unset levels defaulting to zero, and orders snapshots by timeStamp.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 推播有關於五家金代報價更新的內容
 */
data class TopFiveStockEntrust(
    val commKey: String, //盤中QRS的 master ID。
    val firstBuyPrice: Double = 0.0,
    val secondBuyPrice: Double = 0.0,
    val thirdBuyPrice: Double = 0.0,
    val fourthBuyPrice: Double = 0.0,
    val fifthBuyPrice: Double = 0.0,
    val firstBuyVolume: Int = 0,
    val secondBuyVolume: Int = 0,
    val thirdBuyVolume: Int = 0,
    val fourthBuyVolume: Int = 0,
    val fifthBuyVolume: Int = 0,
    val firstSellPrice: Double = 0.0,
    val secondSellPrice: Double = 0.0,
    val thirdSellPrice: Double = 0.0,
    val fourthSellPrice: Double = 0.0,
    val fifthSellPrice: Double = 0.0,
    val firstSellVolume: Int = 0,
    val secondSellVolume: Int = 0,
    val thirdSellVolume: Int = 0,
    val fourthSellVolume: Int = 0,
    val fifthSellVolume: Int = 0,
    val timeStamp: Long, //訊息傳遞時間戳記
    val orderPriceFlag: Byte, //明定價格旗標
    val sequenceNumber: Long //訊息順序編號
) : AdditionalInformation() {
    /**
     * TYPE_NAME is a compile-time constant, readable without an instance.
     */
    companion object {
        /**
         * 類型名稱
         */
        const val TYPE_NAME = "StockEntrust"
    }

    /**
     * Between two TopFiveStockEntrust objects only timeStamp decides, so equal timestamps compare
     * as 0 even when prices or sequenceNumber differ; other subtypes use the parent's ordering.
     */
    override fun compareTo(other: AdditionalInformation): Int =
        when (other) {
            is TopFiveStockEntrust -> when {
                // Example: 1000 against 900 returns 1, so the later timestamp sorts after the
                // earlier one.
                timeStamp > other.timeStamp -> 1
                timeStamp < other.timeStamp -> -1
                else -> 0
            }
            else -> super.compareTo(other)
        }
}
