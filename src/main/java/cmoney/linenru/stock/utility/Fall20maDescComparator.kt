/*
 * Orders targets by the fall below 20-day MA signal, largest first, by swapping the arguments
 * given to compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class Fall20maDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(second.stockSignal.fallBelowDay20MA, first.stockSignal.fallBelowDay20MA)
    }
}
