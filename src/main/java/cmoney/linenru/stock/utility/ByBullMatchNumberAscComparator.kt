/*
 * Orders TargetInfo items by stockSignal.bullMatchCount, smallest first; compareValues places a
 * null before any value.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByBullMatchNumberAscComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o1.stockSignal.bullMatchCount, o2.stockSignal.bullMatchCount)
    }
}
