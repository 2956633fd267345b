/*
 * Wraps another comparator and uses total volume only to break its ties. A nonzero result from the
 * wrapped comparator is returned unchanged.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class GapOverDescTotalVolumeThenComparator<T>(private val previous: Comparator<TargetInfo>) : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        val compare = previous.compare(first, second)
        return if (compare == 0) {
            // Swapped arguments put higher volume first, e.g. 900 sorts before 300.
            compareValues(second.priceVolume.totalVolume, first.priceVolume.totalVolume)
        } else {
            compare
        }
    }
}
