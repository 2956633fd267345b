/*
 * Orders TargetInfo items by stockSignal.weakList, largest first, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class WeakListDescendingComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o2.stockSignal.weakList, o1.stockSignal.weakList)
    }
}
