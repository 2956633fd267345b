/*
 * Carries a commodity key's start, open, close, liquidate and expiry times and hands each value
 * unchanged to the CommodityValidTime base constructor.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.CommodityValidTime

data class IndexCommodityValidTimeStockCommodity(
    override val commKey: String,
    override val expiredTime: Long,
    override val startTime: Long,
    override val openTime: Long,
    override val closeTime: Long,
    override val liquidateTime: Long
) : CommodityValidTime(
    commKey,
    expiredTime,
    startTime,
    openTime,
    closeTime,
    liquidateTime
) {
    companion object {
        const val TYPE_NAME = "CommodityValidTime<IndexCommodity>"
    }
}
