package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime

/**
 * Parser of a commodity valid time row. Cells (in property-name order): 0 expired time (到期時間),
 * 1 close time (收盤時間), 2 commodity key (標的), 3 start time (開始時間), 4 open time (開盤時間),
 * 5 expected liquidation time (預計清盤時間). An unreadable time becomes Long.MIN_VALUE. Each
 * commodity type maps the parsed value to its own subclass with [mapTo].
 */
abstract class CommodityValidTimeDataParserImpl : DataParser {
    abstract fun mapTo(additionalInformation: CommodityValidTime): AdditionalInformation

    override fun parse(informationRaw: List<String>): AdditionalInformation {
        fun time(index: Int): Long = PrimitiveParser.parseLongOrNull(informationRaw[index]) ?: Long.MIN_VALUE
        return mapTo(
            CommodityValidTime(
                commKey = informationRaw[2],
                expiredTime = time(0),
                startTime = time(3),
                openTime = time(4),
                closeTime = time(1),
                liquidateTime = time(5)
            )
        )
    }

    override fun toOrigin(additionalInformation: AdditionalInformation): List<String> {
        val time = additionalInformation as CommodityValidTime
        return listOf(
            time.expiredTime.toString(),
            time.closeTime.toString(),
            time.commKey,
            time.startTime.toString(),
            time.openTime.toString(),
            time.liquidateTime.toString()
        )
    }
}

/** The target of a commodity valid time is its commodity key. */
class CommodityValidTimeTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String = (information as CommodityValidTime).commKey
}
