/*
 * Holds a commodity key with its expiry, start, open, close and liquidation times as Date values.
 */
package cmoney.linenru.stock.model

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import java.util.Date

data class CommodityValidDate(
    val commKey: String,
    val expiredTime: Date,
    val startTime: Date,
    val openTime: Date,
    val closeTime: Date,
    val liquidateTime: Date
) {
    /**
     * Copies commKey unchanged and wraps each CommodityValidTime time field in a new Date.
     */
    constructor(validTime: CommodityValidTime) : this(
        commKey = validTime.commKey,
        expiredTime = Date(validTime.expiredTime),
        startTime = Date(validTime.startTime),
        openTime = Date(validTime.openTime),
        closeTime = Date(validTime.closeTime),
        liquidateTime = Date(validTime.liquidateTime)
    )
}
