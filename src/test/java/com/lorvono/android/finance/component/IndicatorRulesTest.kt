package com.lorvono.android.finance.component

import com.lorvono.android.finance.component.model.KLineLineEntity
import com.lorvono.android.finance.component.third_party.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** Rules of the indicator calculations the K-line draws show. */
class IndicatorRulesTest {

    private fun candles(closes: List<Float>) = ArrayList(closes.mapIndexed { i, c ->
        KLineLineEntity().apply {
            DateTime = Date(i * 86_400_000L); Open = c - 0.5f; Close = c; High = c + 1f; Low = c - 1f; Volume = 100f * (i + 1)
        }
    })

    @Test
    fun movingAveragesWaitForAFullWindowThenAverageTheCloses() {
        val list = candles((1..25).map { it.toFloat() })
        DataHelper.calculate(list)
        assertEquals(0f, list[18].priceMa1, 0f)            // MA20 needs 20 closes
        assertEquals(10.5f, list[19].priceMa1, 1e-4f)       // mean of 1..20
        assertEquals(0f, list[3].volumeMa1, 0f)            // VOL MA5
        assertEquals(300f, list[4].volumeMa1, 1e-3f)        // mean of 100..500
        assertEquals(list[24].mb, list[24].priceMa1, 1e-4f) // BOLL middle = MA20
        assertEquals(list[24].up - list[24].mb, list[24].mb - list[24].dn, 1e-3f)
    }

    @Test
    fun oscillatorsFollowTheirDefinitions() {
        val rising = candles((1..60).map { 10f + it })
        DataHelper.calculate(rising)
        val last = rising.last()
        assertEquals(last.macd, 2 * (last.dif - last.dea), 1e-4f)
        assertTrue(last.dif > 0)                          // short EMA above long EMA in an uptrend
        assertEquals(3 * last.k - 2 * last.d, last.j, 1e-3f)
        assertEquals(100f, last.rsi1, 1e-3f)               // no falling bar at all
        assertEquals(100f, last.psy1, 1e-3f)
        assertEquals(10f, last.mtm, 1e-4f)                 // close - close 10 bars ago
        assertEquals((70f - 58f) / 58f * 100f, last.roc, 1e-3f) // ROC12: against the close 12 bars back

        val falling = candles((1..60).map { 100f - it })
        DataHelper.calculate(falling)
        assertEquals(0f, falling.last().rsi1, 1e-3f)
        assertTrue(falling.last().wr1 > 80f)               // close at the bottom of the range
        assertTrue(falling.last().dif < 0)
    }

    @Test
    fun emptyAndSingleBarListsAreAccepted() {
        DataHelper.calculate(ArrayList())
        val one = candles(listOf(5f))
        DataHelper.calculate(one)
        assertEquals(0f, one[0].priceMa1, 0f)
        assertEquals(50f, one[0].rsi1, 0f)
    }
}
