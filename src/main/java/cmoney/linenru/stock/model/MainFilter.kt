/*
 * Base filter state: an OR/AND match mode, a docNo string, and the monitored targets, stored as an
 * enum ordinal.
 */
package cmoney.linenru.stock.model

abstract class MainFilter {

    private var mMonitorTargetsOrdinal = 0
    open var typeCondition = Condition.OR
    open var docNo = ""

    /**
     * The getter maps the stored ordinal back through values(), and an out-of-range ordinal such
     * as 9 falls back to TSE_AND_OTC.
     */
    var monitorTargets: MonitorTargets
        get() = MonitorTargets.values().getOrNull(mMonitorTargetsOrdinal) ?: MonitorTargets.TSE_AND_OTC
        set(monitorTargets) {
            mMonitorTargetsOrdinal = monitorTargets.ordinal
        }

    enum class Condition {
        OR,
        AND
    }

    enum class MonitorTargets {
        TSE_AND_OTC,
        TAIWAN_50,
        TAIWAN_MIDDLE_100,
        STOCK_FUTURES,
        DAY_TRADE,
        CUSTOM_LIST_ALL,
        CUSTOM_GROUP
    }
}
