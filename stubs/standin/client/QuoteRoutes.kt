// Stand-in for the maker's quote services of the own client: InstantTrading.ashx (top-five quote,
// tick info of several targets, index tick info, the after-hours date) and GetDtnoData.ashx (day
// and week K-lines, DtNo 4006490 / 4006503), computed from the market data through Market. Tick and
// index polls whose status codes are all current wait for the next tick (at most pollWaitMillis).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.market.MarketData
import standin.server.Routes
import java.text.SimpleDateFormat
import java.util.Locale

object QuoteRoutes : Routes {

    @Volatile
    var pollWaitMillis: Long = 10_000

    private const val DAY_K = 4006490L
    private const val WEEK_K = 4006503L

    override fun handle(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        return when {
            path.equals("/MobileService/ashx/InstantTrading/InstantTrading.ashx", true) -> instantTrading(Http.params(request))
            path.equals("/MobileService/ashx/GetDtnoData.ashx", true) -> dtno(Http.params(request))
            else -> null
        }
    }

    private fun instantTrading(p: Http.Params): MockResponse = when (p["action"]?.lowercase()) {
        "getstockinstantdata" -> Market.now(p["commkey"].orEmpty())?.let { Http.json(topFive(it)) }
                ?: Http.error(3, "no target ${p["commkey"]}")
        "getnewtickinfo" -> poll(p) { list ->
            mapOf("IsMarketClosed" to list.all { it.isClosed }, "TickInfoSet" to list.map {
                mapOf("Commkey" to it.commKey, "StatusCode" to it.statusCode, "OpenPrice" to it.open,
                        "HighestPrice" to it.high, "LowestPrice" to it.low, "DealPrice" to it.last.price,
                        "PriceChange" to it.change, "QuoteChange" to it.changePercent)
            })
        }
        "getindextickinfo" -> {
            val asked = p.list("commkeys").zip(p.list("statusCodes").map { it.toIntOrNull() ?: 0 }).toMap()
            poll(p) { list ->
                mapOf("IsMarketClosed" to list.all { it.isClosed }, "TickInfoSet" to list.map { indexInfo(it, asked[it.commKey] ?: 0) })
            }
        }
        "getafterhourstime" -> {
            val day = SimpleDateFormat("yyyyMMdd", Locale.US).parse(Market.afterHoursDay())!!
            Http.json(mapOf("Date" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(day)))
        }
        else -> Http.error(1, "unknown action ${p["action"]}")
    }

    /** Answers the known targets of "commkeys"; waits while every status code sent is current. */
    private fun poll(p: Http.Params, answer: (List<Market.Now>) -> Any): MockResponse {
        val asked = p.list("commkeys").zip(p.list("statusCodes").map { it.toIntOrNull() ?: 0 })
        val deadline = System.currentTimeMillis() + pollWaitMillis
        while (true) {
            val list = asked.mapNotNull { (key, _) -> Market.now(key) }
            val current = list.isNotEmpty() && asked.all { (key, code) -> list.firstOrNull { it.commKey == key }?.statusCode == code }
            if (!current || list.any { it.isClosed } || System.currentTimeMillis() >= deadline) return Http.json(answer(list))
            Thread.sleep(minOf(1000L, maxOf(1L, deadline - System.currentTimeMillis())))
        }
    }

    private fun topFive(now: Market.Now): Map<String, Any> {
        val stock = MarketData.stock(now.commKey)
        val shift = stock?.let { now.last.price - it.ticks.last().price } ?: 0.0
        val prior = now.ticks.getOrNull(now.ticks.size - 2)
        var inner = 0L
        var outer = 0L
        now.ticks.forEachIndexed { i, t -> if (i > 0 && t.price < now.ticks[i - 1].price) inner += t.volume else outer += t.volume }
        val quote = linkedMapOf<String, Any>(
                "Commkey" to now.commKey, "PackageDataType" to 1,
                "BuyOrSell" to if (prior != null && now.last.price < prior.price) 1 else 2,
                "RefPrice" to now.refPrice, "OpenPrice" to now.open, "CeilingPrice" to now.high, "LowestPrice" to now.low,
                "PrevClose" to now.refPrice, "ClosePrice" to now.last.price, "PriceChange" to now.change,
                "QuoteChange" to now.changePercent, "LimitUp" to Market.round2(now.refPrice * 1.1),
                "LimitDown" to Market.round2(now.refPrice * 0.9), "TickQty" to now.last.volume, "TotalQty" to now.volume,
                "BidQty" to inner, "AskQty" to outer, "MarketTime" to now.time(now.last),
                "ChartData" to now.ticks.map { mapOf("ClosePrice" to it.price, "Time" to now.time(it), "Volumn" to it.volume) })
        for (i in 0 until 5) {
            quote["BuyPr${i + 1}"] = stock?.bid?.getOrNull(i)?.let { Market.round2(it.price + shift) } ?: 0.0
            quote["BuyQty${i + 1}"] = stock?.bid?.getOrNull(i)?.volume ?: 0
            quote["SellPr${i + 1}"] = stock?.ask?.getOrNull(i)?.let { Market.round2(it.price + shift) } ?: 0.0
            quote["SellQty${i + 1}"] = stock?.ask?.getOrNull(i)?.volume ?: 0
        }
        return quote
    }

    /** The figures now and the ticks after the status code the client holds. */
    private fun indexInfo(now: Market.Now, heldStatus: Int): Map<String, Any> {
        val index = MarketData.index(now.commKey)
        val history = index?.days ?: MarketData.stock(now.commKey)?.days
        return mapOf(
                "Commkey" to now.commKey, "IsSuccess" to true, "ResponseCode" to 1, "StatusCode" to now.statusCode,
                "OpenPr" to now.open, "HighPr" to now.high, "LowPr" to now.low, "RefPr" to now.refPrice,
                "SalePr" to now.last.price, "QuoteChange" to now.changePercent,
                "TotalVolume" to now.ticks.sumOf { now.amount(it) }, "DownQty" to (index?.downCount ?: 0),
                "UpQty" to (index?.upCount ?: 0), "FloorQty" to (index?.limitDownCount ?: 0),
                "CeilQty" to (index?.limitUpCount ?: 0), "TotalMarketBuySt" to 0, "TotalMarketSellSt" to 0,
                "PreTotalVolume" to (history?.lastOrNull()?.volume ?: 0L),
                "ChartData" to now.ticks.drop(heldStatus.coerceIn(0, now.ticks.size)).map {
                    mapOf("ClosePrice" to it.price, "LowestPrice" to it.price, "OpenPrice" to it.price,
                            "HighestPrice" to it.price, "Time" to now.time(it), "Volumn" to now.amount(it))
                })
    }

    /** Rows [date, open, high, low, close, volume, amount], newest first. */
    private fun dtno(p: Http.Params): MockResponse {
        val settings = p["ParamStr"].orEmpty().split(';').filter { '=' in it }
                .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        val key = settings["AssignID"].orEmpty()
        if (Market.name(key) == null) return Http.error(3, "no target $key")
        val candles = when (p.long("DtNo")) {
            DAY_K -> Market.dailyCandles(key).filter { c -> settings["AssignDate"]?.let { c.date <= it } ?: true }
            WEEK_K -> Market.weeklyCandles(key).takeLast(settings["DTRange"]?.toIntOrNull() ?: Int.MAX_VALUE)
            else -> return Http.error(4, "unknown DtNo ${p["DtNo"]}")
        }
        return Http.json(mapOf(
                "Title" to listOf("日期", "開盤價", "最高價", "最低價", "收盤價", "成交量", "成交金額"),
                "Data" to candles.reversed().map {
                    listOf(it.date, it.open.toString(), it.high.toString(), it.low.toString(), it.close.toString(),
                            it.volume.toString(), it.amount.toString())
                }))
    }
}
