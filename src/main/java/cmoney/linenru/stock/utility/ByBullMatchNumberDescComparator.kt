/*
 * Orders TargetInfo items by stockSignal.bullMatchCount, largest first, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByBullMatchNumberDescComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o2.stockSignal.bullMatchCount, o1.stockSignal.bullMatchCount)
    }
}
