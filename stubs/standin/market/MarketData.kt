// Stand-in market data for the local stand-in server (no real quote feed can be had): loads
// market.json, a handful of listed stocks, the TWA00 and TWC00 indices and the TAIEX futures TXF1 (day
// session) and TXF1PM (night session), which the app asks for as indices.
//
// API (also read by the quote / K-line routes of the other stand-in parts):
//   MarketData.stocks / MarketData.indices    every listed stock / index (commKey, name, refPrice, ...)
//   MarketData.stock(commKey) / index(commKey) one of them, or null
//   Stock.days / Index.days                   ~120 day candles, oldest first (date "yyyy-MM-dd", OHLC, volume)
//   Stock.ticks / Index.ticks                 today's ticks (minute since the open, price, volume or amount)
//   Stock.bid / Stock.ask                     the five-level book (best first)
//   MarketData.signals                        signal channel id -> commodity keys that meet it
//   MarketData.sessionTimes(now)              today's trading window (epoch ms) in the market's time zone
//   MarketData.pushIntervalMillis             how often the websocket pushes the next tick
// The file is read from <standin.dir>/market/market.json (system property `standin.dir`, default
// "stubs/standin", relative to the project root).
package standin.market

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.server.StandInServer
import java.io.File
import java.util.Calendar
import java.util.TimeZone

object MarketData {
    class DayCandle(val date: String, val open: Double, val high: Double, val low: Double, val close: Double, val volume: Long)

    /** [volume] is shares (lots) for a stock, the traded amount for an index and contracts for the futures. */
    class Tick(val minute: Int, val price: Double, val volume: Long)

    class Level(val price: Double, val volume: Long)

    class Stock(
        val commKey: String,
        val name: String,
        val refPrice: Double,
        val industry: String,
        val capital: Double,
        val fiveDayAverageVolume: Long,
        val days: List<DayCandle>,
        val ticks: List<Tick>,
        val bid: List<Level>,
        val ask: List<Level>,
    )

    class Index(
        val commKey: String,
        val name: String,
        val refPrice: Double,
        val unit: Int,
        val days: List<DayCandle>,
        val ticks: List<Tick>,
        val upCount: Int,
        val downCount: Int,
        val limitUpCount: Int,
        val limitDownCount: Int,
        /** Market trend light: 1 red, 0 yellow, -1 green. */
        val light: Int,
    )

    /** One trading day, epoch milliseconds; [expired] is the next day's start. */
    class SessionTimes(val start: Long, val open: Long, val close: Long, val liquidate: Long, val expired: Long)

    private val root: JsonObject by lazy {
        JsonParser.parseString(File(StandInServer.dir, "market/market.json").readText()).asJsonObject
    }

    val pushIntervalMillis: Long by lazy { root.get("pushIntervalMillis").asLong }

    val timeZone: TimeZone by lazy { TimeZone.getTimeZone(root.getAsJsonObject("session").get("timeZone").asString) }

    private fun days(array: JsonArray) = array.map { it.asJsonArray }.map {
        DayCandle(it[0].asString, it[1].asDouble, it[2].asDouble, it[3].asDouble, it[4].asDouble, it[5].asLong)
    }

    private fun ticks(array: JsonArray) = array.map { it.asJsonArray }.map { Tick(it[0].asInt, it[1].asDouble, it[2].asLong) }

    private fun levels(array: JsonArray) = array.map { it.asJsonArray }.map { Level(it[0].asDouble, it[1].asLong) }

    val stocks: List<Stock> by lazy {
        root.getAsJsonArray("stocks").map { it.asJsonObject }.map {
            Stock(
                it.get("commKey").asString, it.get("name").asString, it.get("refPrice").asDouble,
                it.get("industry").asString, it.get("capital").asDouble, it.get("fiveDayAverageVolume").asLong,
                days(it.getAsJsonArray("days")), ticks(it.getAsJsonArray("ticks")),
                levels(it.getAsJsonObject("book").getAsJsonArray("bid")), levels(it.getAsJsonObject("book").getAsJsonArray("ask"))
            )
        }
    }

    val indices: List<Index> by lazy {
        root.getAsJsonArray("indices").map { it.asJsonObject }.map {
            Index(
                it.get("commKey").asString, it.get("name").asString, it.get("refPrice").asDouble, it.get("unit").asInt,
                days(it.getAsJsonArray("days")), ticks(it.getAsJsonArray("ticks")),
                it.get("upCount").asInt, it.get("downCount").asInt, it.get("limitUpCount").asInt,
                it.get("limitDownCount").asInt, it.get("light").asInt
            )
        }
    }

    val signals: Map<String, List<String>> by lazy {
        root.getAsJsonObject("signals").entrySet().associate { (channel, keys) -> channel to keys.asJsonArray.map { it.asString } }
    }

    fun stock(commKey: String): Stock? = stocks.firstOrNull { it.commKey == commKey }

    fun index(commKey: String): Index? = indices.firstOrNull { it.commKey == commKey }

    /** The trading day of [now]: the session times of that calendar day in the market's time zone. */
    fun sessionTimes(now: Long): SessionTimes {
        val session = root.getAsJsonObject("session")
        fun at(name: String, dayOffset: Int = 0): Long {
            val (hour, minute) = session.get(name).asString.split(":").map { it.toInt() }
            return Calendar.getInstance(timeZone).apply {
                timeInMillis = now
                add(Calendar.DAY_OF_MONTH, dayOffset)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
        return SessionTimes(at("start"), at("open"), at("close"), at("liquidate"), at("start", 1))
    }
}
