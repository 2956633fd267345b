// Stand-in for the real-time market data servers (additional information web service and its
// websocket): computes every answer from MarketData (market.json) and the request.
//
// Web: POST .../api/Get[Previous]{All,Target,Multiple,OtherQuery,Signal} with a JSON body
// {typeName, columns, keyNamePath, value, values, requestType, responseType, channels}; answers rows
// of cells in the order of "columns" (GetSignal: channel -> rows). "Previous" answers the previous
// trading day's close state.
// Websocket: GET /realtime (upgrade). Client frames {"action":"subscribe"|"unsubscribe","type",
// "targets" (absent: all),"columns"}; the server answers a subscribe with the current rows and then,
// every MarketData.pushIntervalMillis, pushes the next tick of each subscribed target (the day's ticks
// replayed in a loop with rising sequence numbers) as {"type","rows"}.
package standin.market

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.client.Market
import standin.server.Routes
import standin.server.StandInServer
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlin.math.max
import kotlin.math.min

object MarketRoutes : Routes {
    private val gson = Gson()
    private val operation = Regex(".*/api/Get(Previous)?(All|Target|Multiple|OtherQuery|Signal)$")

    /** Adds these routes to the server once and starts it; returns its base URL. */
    @Synchronized
    fun install(): String {
        if (this !in StandInServer.routes) StandInServer.routes += this
        return StandInServer.start()
    }

    /** The websocket URL of the real-time pushes (starts the server with these routes). */
    fun realtimeUrl(): String = install().replaceFirst("http", "ws") + "realtime"

    override fun handle(request: RecordedRequest): MockResponse? {
        val path = request.path?.substringBefore('?') ?: return null
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true) && path.startsWith("/realtime")) {
            return MockResponse().withWebSocketUpgrade(RealtimeConnection())
        }
        val match = operation.matchEntire(path) ?: return null
        if (request.method != "POST") return null
        val body = JsonParser.parseString(request.body.readUtf8().ifEmpty { "{}" }).asJsonObject
        val previous = match.groupValues[1].isNotEmpty()
        val columns = body.strings("columns")
        val state = if (previous) State.previous() else State.now()
        val answer: Any = when (match.groupValues[2]) {
            "All" -> state.rows(body.string("typeName")).map { it.project(columns) }
            "Target" -> state.rows(body.string("typeName"), targetsOf(body.string("value"))).map { it.project(columns) }
            "Multiple" -> body.strings("values").flatMap { state.series(body.string("typeName"), it) }.map { it.project(columns) }
            "OtherQuery" -> state.rows(body.string("responseType"), targetsOf(body.string("value"))).map { it.project(columns) }
            else -> body.strings("channels").associateWith { channel ->
                state.signalRows(channel).map { it.project(columns.ifEmpty { SIGNAL_COLUMNS }) }
            }
        }
        return StandInServer.json(gson.toJson(answer))
    }

    private fun JsonObject.string(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    private fun JsonObject.strings(name: String): List<String> =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    private fun Map<String, String>.project(columns: List<String>): List<String?> = columns.map { this[it] }

    /** A JSON array of targets, or one target; blank means all. */
    private fun targetsOf(value: String): Set<String>? {
        if (value.isBlank()) return null
        return runCatching { JsonParser.parseString(value).asJsonArray.map { it.asString }.toSet() }.getOrNull() ?: setOf(value)
    }

    private val SIGNAL_COLUMNS = listOf("是否成立", "標的", "訊號時間", "訊號頻道")

    /**
     * The market at one moment: every stock and index after its ticks up to [tickIndex] (each list's
     * last tick when beyond it), with sequence numbers from [seqBase] and tick times from [now].
     */
    private class State(val now: Long, val tickIndex: (Int) -> Int, val seqBase: Long, val previousDay: Boolean) {
        val times = MarketData.sessionTimes(now)

        fun time(minute: Int) = times.open + minute * 60_000L

        fun rows(typeName: String, targets: Set<String>? = null): List<Map<String, String>> {
            val all = when (typeName) {
                "StockCommodity" -> MarketData.stocks.map { stockCommodity(it) }
                "StockCalculation" -> MarketData.stocks.map { stockCalculation(it) }
                "FiveDayAverageVolume" -> MarketData.stocks.map {
                    mapOf("5日均量" to it.fiveDayAverageVolume.toString(), "股票代號" to it.commKey)
                }
                "DetailedIndustryCategory" -> MarketData.stocks.map { stock ->
                    val amount = stock.ticks.take(tickIndex(stock.ticks.size) + 1).sumOf { it.price * it.volume * 1000 }
                    mapOf(
                        "成交金額(百萬)" to (amount / 1_000_000).toString(), "細產業分類" to stock.industry,
                        "股本(億)" to stock.capital.toString(), "股票代號" to stock.commKey
                    )
                }
                "IndexCommodity" -> MarketData.indices.map {
                    mapOf(
                        "交易單位" to it.unit.toString(), "參考價" to it.refPrice.toString(), "商品名稱" to it.name,
                        "收盤時間" to times.close.toString(), "標的" to it.commKey, "開盤時間" to times.open.toString()
                    )
                }
                "IndexCalculation" -> MarketData.indices.map { indexCalculation(it) }
                "StockEntrust" -> MarketData.stocks.map { stockEntrust(it) }
                "LinEnruLights" -> MarketData.indices.map {
                    mapOf("時間" to time(it.ticks[tickIndex(it.ticks.size)].minute).toString(), "陳美玲_大盤燈號" to it.light.toString(), "標的" to it.commKey)
                }
                "CommodityValidTime<IndexCommodity>" -> (MarketData.stocks.map { it.commKey } + MarketData.indices.map { it.commKey }).map {
                    mapOf(
                        "到期時間" to times.expired.toString(), "收盤時間" to times.close.toString(), "標的" to it,
                        "開始時間" to times.start.toString(), "開盤時間" to times.open.toString(),
                        "預計清盤時間" to times.liquidate.toString()
                    )
                }
                "MarketDataCacheValidTime" -> listOf("StockCommodity", "IndexCommodity").map {
                    mapOf("到期時間" to times.expired.toString(), "商品類型" to it, "開始時間" to times.start.toString())
                }
                "ISignal" -> MarketData.signals.keys.flatMap { signalRows(it) }
                else -> emptyList()
            }
            return if (targets == null) all else all.filter { (it["標的"] ?: it["股票代號"] ?: it["訊號頻道"]) in targets }
        }

        fun signalRows(channel: String): List<Map<String, String>> {
            val meeting = MarketData.signals[channel] ?: return emptyList()
            return MarketData.stocks.map {
                mapOf(
                    "是否成立" to (it.commKey in meeting).toString(), "標的" to it.commKey,
                    "訊號時間" to times.start.toString(), "訊號頻道" to channel
                )
            }
        }

        private fun limit(ref: Double, ratio: Double) = Math.round(ref * ratio * 100) / 100.0

        /** The change from [ref] in percent, to two decimals as a quote service sends it. */
        private fun percent(price: Double, ref: Double) = Math.round((price - ref) / ref * 10000) / 100.0

        fun stockCommodity(stock: MarketData.Stock) = mapOf(
            "參考價" to stock.refPrice.toString(), "商品名稱" to stock.name, "收盤時間" to times.close.toString(),
            "標的" to stock.commKey, "漲停價" to limit(stock.refPrice, 1.1).toString(),
            "跌停價" to limit(stock.refPrice, 0.9).toString(), "開盤時間" to times.open.toString()
        )

        fun stockCalculation(stock: MarketData.Stock): Map<String, String> {
            val last = tickIndex(stock.ticks.size)
            val done = stock.ticks.take(last + 1)
            val tick = done.last()
            var inner = 0L
            var outer = 0L
            done.forEachIndexed { i, t -> if (i > 0 && t.price < done[i - 1].price) inner += t.volume else outer += t.volume }
            val amount = done.sumOf { it.price * it.volume * 1000 }
            val step = stock.ask.firstOrNull()?.let { ask -> stock.bid.firstOrNull()?.let { ask.price - it.price } } ?: 0.0
            return mapOf(
                "交易時間" to time(tick.minute).toString(), "傳輸序號" to (seqBase + last).toString(),
                "內外盤旗標" to (if (last > 0 && tick.price < done[last - 1].price) 1 else 2).toString(),
                "內盤總量" to inner.toString(), "即時成交價" to tick.price.toString(), "即時成交量" to tick.volume.toString(),
                "外盤總量" to outer.toString(), "成交委買價" to (tick.price - step).toString(), "成交委賣價" to tick.price.toString(),
                "成交金額" to (tick.price * tick.volume * 1000).toString(), "最低價" to done.minOf { it.price }.toString(),
                "最高價" to done.maxOf { it.price }.toString(), "標的" to stock.commKey,
                "漲跌" to (tick.price - stock.refPrice).toString(),
                "漲跌幅" to percent(tick.price, stock.refPrice).toString(), "索引" to tick.minute.toString(),
                "累計成交總額" to amount.toLong().toString(), "累計成交量" to done.sumOf { it.volume }.toString(),
                "開盤價" to done.first().price.toString()
            )
        }

        fun indexCalculation(index: MarketData.Index): Map<String, String> {
            val last = tickIndex(index.ticks.size)
            val done = index.ticks.take(last + 1)
            val tick = done.last()
            return mapOf(
                "上漲家數" to index.upCount.toString(), "下跌家數" to index.downCount.toString(),
                "交易時間" to time(tick.minute).toString(), "傳輸序號" to (seqBase + last).toString(),
                "即時成交價" to tick.price.toString(), "最低價" to done.minOf { it.price }.toString(),
                "最高價" to done.maxOf { it.price }.toString(), "標的" to index.commKey,
                "漲停家數" to index.limitUpCount.toString(), "漲跌" to (tick.price - index.refPrice).toString(),
                "漲跌幅" to percent(tick.price, index.refPrice).toString(), "索引" to tick.minute.toString(),
                "累計成交總額" to done.sumOf { it.volume }.toString(), "跌停家數" to index.limitDownCount.toString(),
                "開盤價" to done.first().price.toString()
            )
        }

        fun stockEntrust(stock: MarketData.Stock): Map<String, String> {
            val last = tickIndex(stock.ticks.size)
            val shift = stock.ticks[last].price - stock.ticks.last().price
            val names = listOf("第一", "第二", "第三", "第四", "第五")
            val row = mutableMapOf(
                "傳輸序號" to (seqBase + last).toString(), "委託價格狀態 (複合式數值)" to "0",
                "揭示時間" to time(stock.ticks[last].minute).toString(), "標的" to stock.commKey
            )
            names.forEachIndexed { i, name ->
                row["${name}買進價"] = Market.round2(stock.bid[i].price + shift).toString()
                row["${name}買進量"] = stock.bid[i].volume.toString()
                row["${name}賣出價"] = Market.round2(stock.ask[i].price + shift).toString()
                row["${name}賣出量"] = stock.ask[i].volume.toString()
            }
            return row
        }

        /** The candles of one request value {"Commodity":key,"MinuteInterval":n} from the ticks so far. */
        fun series(typeName: String, value: String): List<Map<String, String>> {
            val request = runCatching { JsonParser.parseString(value).asJsonObject }.getOrNull() ?: return emptyList()
            val commKey = request.get("Commodity")?.asString ?: return emptyList()
            val interval = max(1, request.get("MinuteInterval")?.asInt ?: 1)
            val isIndex = typeName.contains("IndexCommodity")
            val ticks = (if (isIndex) MarketData.index(commKey)?.ticks else MarketData.stock(commKey)?.ticks) ?: return emptyList()
            val last = tickIndex(ticks.size)
            val ref = if (isIndex) MarketData.index(commKey)!!.refPrice else MarketData.stock(commKey)!!.refPrice
            var totalVolume = 0L
            var totalAmount = 0L
            return ticks.take(last + 1).withIndex().groupBy { it.value.minute / interval }.map { (bucket, items) ->
                val prices = items.map { it.value.price }
                val volume = items.sumOf { it.value.volume }
                totalVolume += volume
                totalAmount += if (isIndex) volume else items.sumOf { (it.value.price * it.value.volume * 1000).toLong() }
                val close = prices.last()
                mapOf(
                    "傳輸序號" to (seqBase + items.last().index).toString(), "區間成交總量" to volume.toString(),
                    "區間成交總額" to volume.toString(), "收盤價" to close.toString(),
                    "時間" to time(items.last().value.minute).toString(), "時間間隔" to interval.toString(),
                    "最低價" to prices.min().toString(), "最高價" to prices.max().toString(), "標的" to commKey,
                    "漲跌幅" to percent(close, ref).toString(), "索引" to bucket.toString(),
                    "累積成交總量" to totalVolume.toString(), "累計成交總額" to totalAmount.toString(),
                    "開盤價" to prices.first().toString()
                )
            }
        }

        companion object {
            /**
             * Now: during the session the ticks up to the current minute, otherwise the whole day.
             */
            fun now(): State {
                val now = System.currentTimeMillis()
                val times = MarketData.sessionTimes(now)
                val minute = ((now - times.open) / 60_000L).toInt()
                return State(now, { size ->
                    val ticks = MarketData.stocks.firstOrNull()?.ticks.orEmpty()
                    if (now < times.open || now >= times.close) size - 1
                    else min(size - 1, max(0, ticks.indexOfLast { it.minute <= minute }))
                }, 1, false)
            }

            /** The previous trading day's close: the whole day, one day earlier. */
            fun previous(): State = State(System.currentTimeMillis() - 86_400_000L, { it - 1 }, 1, true)
        }
    }

    /** One websocket client: its subscriptions and the timer pushing the next tick. */
    private class RealtimeConnection : WebSocketListener() {
        private class Subscription(val targets: Set<String>?, val columns: List<String>)

        private val subscriptions = java.util.concurrent.ConcurrentHashMap<String, Subscription>()
        private var timer: Timer? = null
        private var step = 0L

        override fun onOpen(webSocket: WebSocket, response: Response) {
            timer = Timer(true).apply {
                schedule(timerTask { push(webSocket) }, MarketData.pushIntervalMillis, MarketData.pushIntervalMillis)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            val type = message.get("type").asString
            if (message.get("action").asString == "unsubscribe") {
                subscriptions.remove(type)
                return
            }
            val targets = message.get("targets")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.toSet()
            val columns = message.getAsJsonArray("columns").map { it.asString }
            val subscription = Subscription(targets, columns)
            subscriptions[type] = subscription
            send(webSocket, type, subscription, State.now())
        }

        private fun send(webSocket: WebSocket, type: String, subscription: Subscription, state: State) {
            val rows = state.rows(type, subscription.targets).map { it.project(subscription.columns) }
            if (rows.isNotEmpty()) webSocket.send(gson.toJson(mapOf("type" to type, "rows" to rows)))
        }

        /** The next tick of the replayed day, with a sequence number after every one sent before. */
        @Synchronized
        private fun push(webSocket: WebSocket) {
            step++
            val state = State(System.currentTimeMillis(), { size -> (step % size).toInt() }, 1 + step * 1000, false)
            subscriptions.forEach { (type, subscription) -> send(webSocket, type, subscription, state) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            timer?.cancel()
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            timer?.cancel()
        }
    }
}
