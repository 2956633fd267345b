/*
 * Checks what MobileService and MarketIndexIPollingService return for stock 2330 and index TWA00
 * against the MarketData tables: the top-five quote, instant ticks, the index channel, and day and
 * week K-lines. Every test calls signIn() first and passes the signed-in guid wherever a call
 * takes one. Each request's result is awaited with await().single() and unwrapped with get().
 */
package com.lorvono.android.cmoney.client

import com.lorvono.android.cmoney.client.model.MarketIndexInfo
import com.lorvono.android.cmoney.client.model.TargetsInstantData
import com.lorvono.android.cmoney.client.service.MarketIndexIPollingService
import com.lorvono.android.cmoney.client.service.MobileService
import com.lorvono.android.extension.formatString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.market.MarketData

/** Top-five quote, polled tick and index info, day and week K-lines. */
class MobileServiceQuoteTest : ClientTestSupport() {

    /**
     * A getter, so each use calls MobileService.getInstance() again instead of holding one
     * instance for the whole test object.
     */
    private val service get() = MobileService.getInstance()
    /**
     * All trade prices in the 2330 tick table; the quote's close must be one of them.
     */
    private val tsmcPrices = MarketData.stock("2330")!!.ticks.map { it.price }.toSet()

    @Test
    fun topFiveOfOneStockCarriesItsPricesAndBook() {
        signIn()
        val quote = service.getTopFiveData("2330", 0, guid).await().single().get()
        assertEquals("2330", quote.commkey)
        assertEquals(566.0, quote.refPrice, 0.0)
        // The limits are 10% either side of the 566.0 reference: 566.0 × 1.1 = 622.6 and 566.0 ×
        // 0.9 = 509.4. They are compared within 0.001 because of floating-point rounding.
        assertEquals(622.6, quote.limitUp, 0.001)
        assertEquals(509.4, quote.limitDown, 0.001)
        assertTrue(quote.closePrice in tsmcPrices)
        assertTrue(quote.lowestPrice <= quote.closePrice && quote.closePrice <= quote.ceilingPrice)
        // The book must not cross and must widen outward: the second bid is below the first bid,
        // the first bid is below the first ask, and the first ask is below the second ask.
        assertTrue(quote.buyPr1 < quote.sellPr1 && quote.buyPr2 < quote.buyPr1 && quote.sellPr1 < quote.sellPr2)
        assertEquals(quote.chartData.map { it.Time }.sorted(), quote.chartData.map { it.Time })
        assertEquals(quote.totalQty, quote.chartData.sumOf { it.Volumn })
    }

    @Test
    fun tickInfoComesForEveryTargetAsked() {
        signIn()
        val asked = TargetsInstantData().createInitialTickInfoSet(listOf("2330", "2317"))
        val ticks = service.getTargetInstantData(asked).await().single().get().tickInfoSet
        // The tick set answers in the order asked, with one entry per target and a positive status
        // code on each.
        assertEquals(listOf("2330", "2317"), ticks.map { it.targetId })
        assertTrue(ticks.all { it.statusCode > 0 })
        // priceChange is the deal price minus the 566.0 reference, rounded to two decimals. A deal
        // of 571.456 gives 545.6 after multiplying by 100, which rounds to 546, so 5.46.
        assertEquals(Math.round((ticks[0].dealPrice - 566.0) * 100) / 100.0, ticks[0].priceChange, 0.001)
    }

    @Test
    fun theIndexChannelDeliversTheIndexWithItsMinuteChart() {
        signIn()
        val polling = MarketIndexIPollingService.getInstance()
        polling.connectChannel(MarketIndexInfo("TWA00"))
        try {
            val info = polling.instantDataChannel.await().single()
            val session = MarketData.sessionTimes(System.currentTimeMillis())
            // The response's market-closed flag, which ends the polling after the close.
            assertEquals(System.currentTimeMillis() !in session.open until session.close, info.isMarketClose)
            assertEquals("TWA00", info.code)
            assertEquals(17057.12, info.refPrice, 0.001)
            // The status code must equal the number of minute points in chartDataMap, and the deal
            // price must equal the close of the last point.
            assertEquals(info.statusCode, info.chartDataMap.size)
            assertEquals(info.chartDataMap.values.last().closePrice, info.dealPrice, 0.001)
        } finally {
            // Runs even after a failed assertion, so no polling channel stays open into the next
            // test.
            polling.disconnectChannel()
        }
    }

    @Test
    fun dayAndWeekCandlesOfOneStockComeOldestFirst() {
        signIn()
        val days = service.getKChartData("2330", MobileService.Companion.KChartType.DAY, guid).await().single().get()
        // At least 120 daily candles are required, sorted by date with the oldest first.
        assertTrue(days.size >= 120)
        assertEquals(days.sortedBy { it.date }, days)
        with(days.first()) {
            assertEquals("20240102", date.formatString("yyyyMMdd"))
            // The first candle is 2 January 2024: open, high, low and close, with the volume last
            // in the same list.
            assertEquals(listOf(576.0, 583.0, 568.0, 573.0, 17603.0), listOf(open, high, low, close, volume))
        }

        val weeks = service.getKChartData("2330", MobileService.Companion.KChartType.WEEK, guid).await().single().get()
        assertEquals(weeks.sortedBy { it.date }, weeks)
        // The first week, 2 to 5 January 2024: its first open, highest high, lowest low, last close.
        with(weeks.first()) {
            // The week candle is dated by its last trading day, 5 January, not by its first.
            assertEquals("20240105", date.formatString("yyyyMMdd"))
            assertEquals(listOf(576.0, 583.0, 538.0, 543.0), listOf(open, high, low, close))
        }
        // The last week closes with its last day: the last after-hours day, or in the session today so
        // far, which the after-hours day K doesn't hold yet.
        val week = weeks.last()
        if (week.date == days.last().date) assertEquals(days.last().close, week.close, 0.0) else assertTrue(week.date.after(days.last().date))
    }
}
