/*
 * Checks the cell parsers. PrimitiveParser turns strings into numbers or null. The row parsers map
 * lists of cells to StockCommodity and Signal and back through toOrigin. The round-trip asserts
 * need toOrigin to write cells that parse to an equal object, fallback values included.
 */
package com.privovio.data_additionalinformation

import cmoney.linenru.stock.model.data.DataParser_StockCommodity_Impl
import cmoney.linenru.stock.model.data.StockCommodity
import com.privovio.data_additionalinformation.model.SignalDataParserImpl
import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.Signal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AdditionalInformationParsingTest {

    @Test
    fun primitiveParserRejectsBlankMalformedAndNonFiniteCells() {
        // Surrounding spaces are trimmed, but a decimal is not accepted as a Long.
        assertEquals(12L, PrimitiveParser.parseLongOrNull(" 12 "))
        assertNull(PrimitiveParser.parseLongOrNull("12.5"))
        assertNull(PrimitiveParser.parseIntOrNull(""))
        assertNull(PrimitiveParser.parseDoubleOrNull("NaN"))
        // 300 is above Byte's maximum of 127, so the result is null rather than a wrapped value.
        assertNull(PrimitiveParser.parseByteOrNull("300"))
    }

    @Test
    fun stockCommodityRowFallsBackToMinValueAndRoundTrips() {
        val parser = DataParser_StockCommodity_Impl()
        // Cells that are empty or do not parse fall back to MIN_VALUE: closeTime to Long.MIN_VALUE
        // and limitDown to Double.MIN_VALUE.
        val row = listOf("580.0", "台積電", "x", "2330", "638.0", "", "1700000000000")
        val commodity = parser.parse(row) as StockCommodity
        assertEquals("2330", commodity.commKey)
        assertEquals(580.0, commodity.settlementPrice, 0.0)
        assertEquals(Long.MIN_VALUE, commodity.closeTime)
        assertEquals(Double.MIN_VALUE, commodity.limitDown, 0.0)
        // toOrigin must write the fallbacks back in a form that parses to the same values.
        assertEquals(commodity, parser.parse(parser.toOrigin(commodity)))
    }

    @Test
    fun signalRowReadsMetAsBooleanOrNumber() {
        val parser = SignalDataParserImpl()
        val met = parser.parse(listOf("1", "2330", "1700000000000", "3072416")) as Signal
        // The met cell accepts 1 as true and "false" as false, and the unparseable time falls back
        // to Long.MIN_VALUE.
        val notMet = parser.parse(listOf("false", "2317", "bad", "3072416")) as Signal
        assertEquals(true, met.isMeet)
        assertEquals("3072416", met.channelId)
        assertEquals(false, notMet.isMeet)
        assertEquals(Long.MIN_VALUE, notMet.time)
        assertEquals(met, parser.parse(parser.toOrigin(met)))
    }
}
