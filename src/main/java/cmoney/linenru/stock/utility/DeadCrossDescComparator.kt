/*
 * Orders targets by dead cross signal, largest first, by passing the second target's value to
 * compareValues first.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class DeadCrossDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(second.stockSignal.deadCross, first.stockSignal.deadCross)
    }
}
