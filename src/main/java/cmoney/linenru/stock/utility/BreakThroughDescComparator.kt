/*
 * Orders targets by breakthrough signal, largest first, by passing the second target's value to
 * compareValues before the first's.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class BreakThroughDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(second.stockSignal.breakthrough, first.stockSignal.breakthrough)
    }
}
