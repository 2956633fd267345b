// Stand-in for the maker's real-time market data domain: the trading window of one commodity.
package com.privovio.domain_additionalinformation.data

/**
 * Times (epoch milliseconds) of one commodity's trading day: data starts at [startTime], trading
 * runs from [openTime] to [closeTime], the session is liquidated at [liquidateTime] and the whole
 * record is stale after [expiredTime].
 */
open class CommodityValidTime(
    open val commKey: String,
    open val expiredTime: Long,
    open val startTime: Long,
    open val openTime: Long,
    open val closeTime: Long,
    open val liquidateTime: Long,
) : AdditionalInformation() {
    override fun toString(): String =
        "CommodityValidTime(commKey=$commKey, start=$startTime, open=$openTime, close=$closeTime, liquidate=$liquidateTime, expired=$expiredTime)"
}
