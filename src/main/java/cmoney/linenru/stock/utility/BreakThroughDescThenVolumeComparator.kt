/*
 * Sorts with the supplied comparator and falls back to total volume, highest first, only when that
 * comparator reports a tie.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class BreakThroughDescThenVolumeComparator(private val thisThenByDescending: Comparator<TargetInfo>) :
    Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        val compare = thisThenByDescending.compare(first, second)
        // On a tie, order by total volume, highest first
        if (compare == 0) {
            // Example: tied targets with volumes 500 and 900 give compareValues(900, 500) > 0, so
            // the 900 target sorts first.
            return compareValues(second.priceVolume.totalVolume, first.priceVolume.totalVolume)
        }
        return compare
    }
}
