/*
 * Narrows a list of TargetInfo to stocks showing downward signals. Each enabled main flag adds a
 * predicate on stockSignal; these are joined by OR when the inherited typeCondition is
 * Condition.OR and by AND otherwise, and each follow-up flag then applies one more filter.
 */
package cmoney.linenru.stock.model

import com.lorvono.android.cmoney.client.model.TargetInfo

/**
 * 下跌主條件
 */
data class BearMainFilter(
    var doesLowerThanThreadCheck: Boolean = true,
    var doesGapAndDownPriceCheck: Boolean = true,
    var doesWeakListCheck: Boolean = true,
    var doesTrendDownwardCheck: Boolean = true,
    var doesDeadCrossCheck: Boolean = false,
    var doesEquitiesOver20ECheck: Boolean = false
) : MainFilter(), IFilterTargets {

    override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
        val typeCondition = typeCondition
        val functions = mutableListOf<(TargetInfo) -> Boolean>()
        if (doesLowerThanThreadCheck) {
            functions.add { it.stockSignal.lowerThanTrend }
        }
        if (doesGapAndDownPriceCheck) {
            functions.add { it.stockSignal.gapAndDownPrice }
        }
        if (doesWeakListCheck) {
            functions.add { it.stockSignal.weakList }
        }
        if (doesTrendDownwardCheck) {
            functions.add { it.stockSignal.trendDownward}
        }

        var result = targetInfo
        // With no main flag enabled the list passes through unchanged, since judgeAny over no
        // predicates would drop every item.
        result = if (functions.isNotEmpty())
            if (typeCondition == Condition.OR)
                result.filter { info ->
                    judgeAny(functions, info)
                }
            else
                result.filter { info ->
                    judgeAll(functions, info)
                }
         else
            result

        // 加入跟隨 條件
        if (doesDeadCrossCheck) {
            // Follow-up checks narrow the result even in OR mode: with OR over two main signals, a
            // stock must match one of them and also deadCross.
            result = result.filter { info -> info.stockSignal.deadCross  }
        }
        if (doesEquitiesOver20ECheck) {
            result = result.filter { info -> info.stockSignal.equitiesOver20E  }
        }
        return result
    }

    /**
     * Returns on the first matching predicate.
     */
    private fun judgeAny(functions: MutableList<(TargetInfo) -> Boolean>, info: TargetInfo): Boolean {
        for (function in functions) {
            if (function(info)) return true
        }
        return false
    }

    /**
     * Returns on the first failing predicate; no predicates yields true.
     */
    private fun judgeAll(functions: MutableList<(TargetInfo) -> Boolean>, info: TargetInfo): Boolean {
        for (function in functions) {
            if (!function(info)) return false
        }
        return true
    }

}
