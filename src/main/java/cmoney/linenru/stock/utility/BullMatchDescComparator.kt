/*
 * Orders targets by their stock signal's bull match count, largest first, by swapping the
 * arguments given to compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class BullMatchDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(second.stockSignal.bullMatchCount, first.stockSignal.bullMatchCount)
    }
}
