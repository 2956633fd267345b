// Stand-in market figures for the own client's quote, K-line and alert routes and backend2's K-line
// dtno tables (RealTimeAfterMarketWebImpl), computed from Part E's market data (standin.market.MarketData,
// stubs/standin/market/market.json) the same way its routes do: during the session the day's ticks up
// to the current minute, otherwise the whole day.
package standin.client

import standin.market.MarketData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

internal object Market {

    class Candle(val date: String, val open: Double, val high: Double, val low: Double, val close: Double,
                 val volume: Long, val amount: Long)

    /** One stock or index now: the ticks so far and the figures drawn from them. */
    class Now(val commKey: String, val name: String, val refPrice: Double, val isIndex: Boolean,
              val ticks: List<MarketData.Tick>, val openMillis: Long, val isClosed: Boolean) {
        val last get() = ticks.last()
        val open get() = ticks.first().price
        val high get() = ticks.maxOf { it.price }
        val low get() = ticks.minOf { it.price }
        val volume get() = ticks.sumOf { it.volume }
        /** Ticks so far; 0 before the first. */
        val statusCode get() = ticks.size
        val change get() = round2(last.price - refPrice)
        val changePercent get() = round2((last.price - refPrice) / refPrice * 100)
        fun time(tick: MarketData.Tick) = openMillis + tick.minute * 60_000L
        fun amount(tick: MarketData.Tick) = if (isIndex) tick.volume else (tick.price * tick.volume * 1000).roundToLong()
    }

    fun round2(value: Double) = Math.round(value * 100) / 100.0

    fun name(commKey: String): String? = MarketData.stock(commKey)?.name ?: MarketData.index(commKey)?.name

    fun now(commKey: String, millis: Long = System.currentTimeMillis()): Now? {
        val times = MarketData.sessionTimes(millis)
        val closed = millis < times.open || millis >= times.close
        val minute = ((millis - times.open) / 60_000L).toInt()
        fun upToNow(ticks: List<MarketData.Tick>) = if (closed) ticks else ticks.filter { it.minute <= minute }.ifEmpty { ticks.take(1) }
        MarketData.stock(commKey)?.let { return Now(it.commKey, it.name, it.refPrice, false, upToNow(it.ticks), times.open, closed) }
        MarketData.index(commKey)?.let { return Now(it.commKey, it.name, it.refPrice, true, upToNow(it.ticks), times.open, closed) }
        return null
    }

    fun lastPrice(commKey: String): Double? = now(commKey)?.last?.price

    private fun day(millis: Long) = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = MarketData.timeZone }.format(Date(millis))

    /** The day the current figures belong to (every calendar day trades). */
    fun tradingDay(commKey: String): String? = if (name(commKey) == null) null else day(System.currentTimeMillis())

    /** The last day whose trading has ended: today after the close, else the last day of history. */
    fun afterHoursDay(millis: Long = System.currentTimeMillis()): String {
        val times = MarketData.sessionTimes(millis)
        if (millis >= times.close) return day(millis)
        val history = (MarketData.stocks.firstOrNull()?.days ?: MarketData.indices.first().days).last().date
        return history.replace("-", "")
    }

    /** History (oldest first) and, once the session has opened, today's candle so far. */
    fun dailyCandles(commKey: String, millis: Long = System.currentTimeMillis()): List<Candle> {
        val stock = MarketData.stock(commKey)
        val index = MarketData.index(commKey)
        val days = stock?.days ?: index?.days ?: return emptyList()
        val history = days.map {
            val amount = if (index != null) it.volume else (it.close * it.volume * 1000).roundToLong()
            Candle(it.date.replace("-", ""), it.open, it.high, it.low, it.close, it.volume, amount)
        }
        val today = now(commKey, millis)
        if (today == null || millis < MarketData.sessionTimes(millis).open) return history
        return history + Candle(day(millis), today.open, today.high, today.low, today.last.price, today.volume,
                today.ticks.sumOf { today.amount(it) })
    }

    fun dailyCloses(commKey: String): List<Double> = dailyCandles(commKey).map { it.close }

    /** Weeks from Monday, oldest first. */
    fun weeklyCandles(commKey: String, millis: Long = System.currentTimeMillis()): List<Candle> {
        val parse = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = MarketData.timeZone }
        return grouped(commKey, millis) {
            Calendar.getInstance(MarketData.timeZone).apply {
                firstDayOfWeek = Calendar.MONDAY
                time = parse.parse(it.date)!!
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }.timeInMillis
        }
    }

    /** Calendar months, oldest first. */
    fun monthlyCandles(commKey: String, millis: Long = System.currentTimeMillis()): List<Candle> =
            grouped(commKey, millis) { it.date.take(6) }

    /** The day candles grouped by [period], each group one candle dated by its last day. */
    private fun grouped(commKey: String, millis: Long, period: (Candle) -> Any): List<Candle> =
            dailyCandles(commKey, millis).groupBy(period).values.map { days ->
                Candle(days.last().date, days.first().open, days.maxOf { it.high }, days.minOf { it.low }, days.last().close,
                        days.sumOf { it.volume }, days.sumOf { it.amount })
            }
}
