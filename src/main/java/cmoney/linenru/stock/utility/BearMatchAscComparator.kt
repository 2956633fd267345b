/*
 * Orders targets by their stock signal's bear match count, smallest first, by passing both counts
 * to compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class BearMatchAscComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(first.stockSignal.bearMatchCount, second.stockSignal.bearMatchCount)
    }
}
