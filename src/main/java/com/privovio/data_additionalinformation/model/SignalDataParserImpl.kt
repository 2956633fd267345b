package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

/**
 * Parser of a signal row. Cells: 0 met (是否成立: "true"/"false" or 1/0), 1 commodity key (標的),
 * 2 signal time (訊號時間, epoch ms; unreadable gives Long.MIN_VALUE), 3 channel (訊號頻道).
 */
class SignalDataParserImpl : DataParser {
    override fun parse(informationRaw: List<String>): AdditionalInformation {
        val met = informationRaw[0].trim()
        return Signal(
            stockCommKey = informationRaw[1],
            signalTag = informationRaw[3],
            isSelected = met.equals("true", ignoreCase = true) || PrimitiveParser.parseIntOrNull(met)?.let { it != 0 } == true,
            timeStamp = PrimitiveParser.parseLongOrNull(informationRaw[2]) ?: Long.MIN_VALUE
        )
    }

    override fun toOrigin(additionalInformation: AdditionalInformation): List<String> {
        val signal = additionalInformation as Signal
        return listOf(signal.isMeet.toString(), signal.commKey, signal.time.toString(), signal.channelId)
    }
}

/** Signals are subscribed and cached by channel, so a signal's target is its channel. */
class SignalTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String = (information as Signal).channelId
}
