package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime

/**
 * Parser of a market data cache valid time row. Cells: 0 expired time (到期時間), 1 commodity type
 * (商品類型), 2 start time (開始時間); an unreadable time becomes Long.MIN_VALUE.
 */
class MarketDataCacheValidTimeDataParserImpl : DataParser {
    override fun parse(informationRaw: List<String>): AdditionalInformation = MarketDataCacheValidTime(
        commodityTypeName = informationRaw[1],
        startTime = PrimitiveParser.parseLongOrNull(informationRaw[2]) ?: Long.MIN_VALUE,
        expiredTime = PrimitiveParser.parseLongOrNull(informationRaw[0]) ?: Long.MIN_VALUE
    )

    override fun toOrigin(additionalInformation: AdditionalInformation): List<String> {
        val time = additionalInformation as MarketDataCacheValidTime
        return listOf(time.expiredTime.toString(), time.commodityTypeName, time.startTime.toString())
    }
}

/** The target of a cache valid time is the commodity type it governs. */
class MarketDataCacheValidTimeTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String =
        (information as MarketDataCacheValidTime).commodityTypeName
}
