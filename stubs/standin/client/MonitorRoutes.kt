// Stand-in for the maker's price/MA alert service (/cmportal/api/monitorcodition/*): it stores the
// conditions each member (AppId + Guid) saves, lists, switches, deletes and details them, and
// raises a notification when an active condition is met by the market data (stubs/standin/market,
// read through standin.client.Market): price at or above / at or below a price, or close above /
// below its N-day moving average. Every call needs the member's token (else Error 101).
// No member here holds a paid authority (the sign-in and billing stand-ins grant none), so each
// member keeps the free plan's quota (client/data/monitor.json): past it a new condition is
// refused with the trial limit (Error 10001), and the list tells when the quota is reached.
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MonitorRoutes : Routes {

    class Condition(
            val id: Long, val commKey: String, var strategyId: Int, var operator: Int,
            var dealPrice: Double, var ma: Int, var period: Int, var isActive: Boolean = true,
            /** The trading day it last notified, so it notifies once a day. */
            var notifiedDay: String? = null
    )

    class Notification(val id: Long, val condition: Condition, val title: String, val description: String, val time: Date)

    private class Member {
        val conditions = ArrayList<Condition>()
        val notifications = ArrayList<Notification>()
    }

    private const val PRICE = 1
    private const val AVERAGE = 3
    private const val PREFIX = "/cmportal/api/monitorcodition/"
    private const val TRIAL_LIMIT = 10001

    private class MonitorFile(val freeConditions: Int = 0)

    private val freeConditions by lazy { Http.load("monitor.json", MonitorFile::class.java).freeConditions }

    private val members = HashMap<String, Member>()
    private var nextId = 0L

    override fun handle(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        if (!path.startsWith(PREFIX, true)) return null
        if (!Http.hasToken(request)) return Http.authFail()
        val p = Http.params(request)
        synchronized(this) {
            val member = members.getOrPut("${p["AppId"]}/${p["Guid"]}") { Member() }
            return when (path.substring(PREFIX.length).trim('/').lowercase()) {
                "getallconditionsbyauthproduct" -> Http.json(mapOf("ConditionList" to member.conditions.map { listJson(member, it) }))
                "addormodifycondition" -> save(member, p)
                "activeorunactiveconditions" -> {
                    val ids = p.list("ConditionIds").mapNotNull { it.toLongOrNull() }.toSet()
                    val found = member.conditions.filter { it.id in ids }
                    found.forEach { it.isActive = p.bool("IsActive") }
                    Http.json(mapOf("IsSuccess" to (found.size == ids.size)))
                }
                "deleteconditions" -> {
                    val ids = p.list("ConditionIds").mapNotNull { it.toLongOrNull() }.toSet()
                    val removed = member.conditions.removeAll { it.id in ids }
                    member.notifications.removeAll { it.condition.id in ids }
                    Http.json(mapOf("IsSuccess" to removed))
                }
                "getconditiondetail" -> {
                    val c = member.conditions.firstOrNull { it.id == p.long("ConditionId") }
                            ?: return Http.error(3, "no condition ${p["ConditionId"]}")
                    Http.json(mapOf("ConditionId" to c.id, "StrategyId" to c.strategyId, "CommKey" to c.commKey,
                            "Information" to mapOf("Operator" to c.operator, "DealPrice" to c.dealPrice,
                            "Period" to c.period, "Ma" to c.ma)))
                }
                "getnotifiedlist" -> {
                    check(member)
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getDefault() }
                    Http.json(mapOf("PushSet" to member.notifications.sortedByDescending { it.time }.map {
                        mapOf("PushingId" to it.id, "Title" to it.title, "Description" to it.description,
                                "EeventTime" to format.format(it.time), "StrategyId" to it.condition.strategyId,
                                "Commkey" to it.condition.commKey, "ConditionId" to it.condition.id)
                    }))
                }
                "deletenotifiedlist" -> {
                    val ids = p.list("PushedIds").mapNotNull { it.toLongOrNull() }.toSet()
                    Http.json(mapOf("IsSuccess" to member.notifications.removeAll { it.id in ids }))
                }
                else -> null
            }
        }
    }

    /** ConditionId 0 adds a condition, another id changes that one. */
    private fun save(member: Member, p: Http.Params): MockResponse {
        val commKey = p["Commkey"]?.trim().orEmpty()
        val strategy = p.int("StrategyId")
        if (commKey.isEmpty() || Market.name(commKey) == null || (strategy != PRICE && strategy != AVERAGE))
            return Http.json(mapOf("IsSuccess" to false, "Error" to mapOf("Code" to 2)))
        val id = p.long("ConditionId")
        if (id == 0L && member.conditions.size >= freeConditions)
            return Http.json(mapOf("IsSuccess" to false, "Error" to mapOf("Code" to TRIAL_LIMIT)))
        val c = if (id == 0L) Condition(++nextId, commKey, strategy, 0, 0.0, 0, 0).also { member.conditions += it }
        else member.conditions.firstOrNull { it.id == id }
                ?: return Http.json(mapOf("IsSuccess" to false, "Error" to mapOf("Code" to 3)))
        c.strategyId = strategy
        c.operator = p.int("Operator")
        c.dealPrice = p.double("DealPrice")
        c.ma = p.int("Ma")
        c.period = p.int("Period")
        c.notifiedDay = null
        return Http.json(mapOf("IsSuccess" to true, "Error" to mapOf("Code" to 0)))
    }

    private fun listJson(member: Member, c: Condition) = mapOf(
            "ConditionId" to c.id, "StrategyId" to c.strategyId, "StrategyType" to c.strategyId,
            "CommKey" to c.commKey, "CommName" to (Market.name(c.commKey) ?: c.commKey),
            "Description" to describe(c), "IsActive" to c.isActive,
            "HasReachedLimitation" to (member.conditions.size >= freeConditions))

    /** Price operators: 0 at or above, 3 at or below; average operators: 1 above, 2 below. */
    private fun describe(c: Condition): String = if (c.strategyId == AVERAGE) {
        if (c.operator == 1) "收盤價站上 ${c.ma} 日均線" else "收盤價跌破 ${c.ma} 日均線"
    } else {
        if (c.operator == 0) "股價大於等於 ${c.dealPrice}" else "股價小於等於 ${c.dealPrice}"
    }

    /** Adds a notification for each active condition met on the current trading day. */
    private fun check(member: Member) {
        for (c in member.conditions) {
            if (!c.isActive) continue
            val day = Market.tradingDay(c.commKey) ?: continue
            if (c.notifiedDay == day) continue
            val price = Market.lastPrice(c.commKey) ?: continue
            val met = if (c.strategyId == AVERAGE) {
                val closes = Market.dailyCloses(c.commKey)
                if (c.ma <= 0 || closes.size < c.ma) false
                else {
                    val average = closes.takeLast(c.ma).average()
                    if (c.operator == 1) price > average else price < average
                }
            } else {
                if (c.operator == 0) price >= c.dealPrice else price <= c.dealPrice
            }
            if (!met) continue
            c.notifiedDay = day
            // The app reads the description as "[title]text" (history rows, missed-alert dialog).
            val title = "${Market.name(c.commKey) ?: c.commKey} ${c.commKey}"
            member.notifications += Notification(++nextId, c, title, "[$title]${describe(c)}，目前 $price", Date())
        }
    }
}
