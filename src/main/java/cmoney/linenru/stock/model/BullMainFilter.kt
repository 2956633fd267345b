/*
 * Screens a list of TargetInfo by boolean stock signals chosen through six mutable toggles. It
 * works in two stages. First, the enabled ones of four signals (trend, gap with volume, strength
 * list, upward trend) are joined with OR when the inherited typeCondition is Condition.OR, and
 * with AND otherwise. Then gold cross and 20-average bias, when enabled, are each required on top
 * of that. The result depends on the toggle values at the moment filter is called.
 */
package cmoney.linenru.stock.model

import com.lorvono.android.cmoney.client.model.TargetInfo

/**
 * 多頭主力搜尋器
 */
data class BullMainFilter(
    var doesHigherThanThreadCheck: Boolean = true, // 收盤價是否高於 趨勢
    var doesGapAndOverPriceCheck: Boolean = true, // 帶量突破的股票
    var doesStrongListCheck: Boolean = true, // 強弱力道
    var doesTrendUpwardCheck: Boolean = true, // 走勢上揚
    var doesGoldCrossCheck: Boolean = false, // 黃金交叉
    var doesEquitiesOver20ECheck: Boolean = false // 20均乖離
) : MainFilter(), IFilterTargets {

    override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
        var targets = targetInfo

        val statuses: MutableList<(TargetInfo) -> Boolean> = mutableListOf()

        if (doesHigherThanThreadCheck) {
            statuses.add {
                it.stockSignal.higherThanTrend
            }
        }

        if (doesGapAndOverPriceCheck) {
            statuses.add {
                it.stockSignal.gapAndOverPrice
            }
        }

        if (doesStrongListCheck) {
            statuses.add {
                it.stockSignal.strongList
            }
        }

        if (doesTrendUpwardCheck) {
            statuses.add {
                it.stockSignal.trendUpward
            }
        }

        // With none of the four toggles on, this stage is skipped and every target passes. Without
        // this guard, OR mode would drop all targets, because judgeAny returns false for an empty
        // list.
        if (statuses.isNotEmpty()) {
            targets = if (typeCondition == Condition.OR) {
                targets.filter { judgeAny(statuses,it) }
            } else {
                targets.filter { judgeAll(statuses,it) }
            }
        }
        // This runs in both modes. For example, in OR mode a target with only higherThanTrend set
        // still needs goldCross once this toggle is on.
        if (doesGoldCrossCheck) {
            targets = targets.filter {
                it.stockSignal.goldCross
            }
        }

        if (doesEquitiesOver20ECheck) {
            targets = targets.filter {
                it.stockSignal.equitiesOver20E
            }
        }
        return targets
    }

    /**
     * Stops at the first predicate that holds. An empty list gives false.
     */
    private fun judgeAny(list: MutableList<(TargetInfo) -> Boolean>, info: TargetInfo): Boolean {
        list.forEach {
            if (it.invoke(info)) {
                return true
            }
        }
        return false
    }

    /**
     * Stops at the first predicate that fails. An empty list gives true.
     */
    private fun judgeAll(list: MutableList<(TargetInfo) -> Boolean>, info: TargetInfo): Boolean {
        list.forEach {
            if (!it.invoke(info)) {
                return false
            }
        }
        return true
    }
}
