// Stand-in for the maker's real-time market data domain: how long cached data of one commodity
// type stays valid.
package com.privovio.domain_additionalinformation.data

/**
 * Cached data of commodity type [commodityTypeName] fetched after [startTime] stays valid until
 * [expiredTime] (epoch milliseconds).
 */
data class MarketDataCacheValidTime(
    val commodityTypeName: String,
    val startTime: Long,
    val expiredTime: Long,
) : AdditionalInformation()
