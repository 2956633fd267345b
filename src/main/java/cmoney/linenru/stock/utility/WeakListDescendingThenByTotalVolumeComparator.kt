/*
 * Orders items with baseComparator first and, only when it reports a tie, orders them by
 * priceVolume.totalVolume, largest first.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class WeakListDescendingThenByTotalVolumeComparator(val baseComparator: Comparator<TargetInfo>) :
    Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        val compare = baseComparator.compare(o1, o2)
        // For example, if the base comparator returns 0 and the volumes are 500 and 800, the
        // result is positive, so the target with 800 sorts first.
        return if (compare == 0) {
            compareValues(o2.priceVolume.totalVolume, o1.priceVolume.totalVolume)
        } else {
            compare
        }
    }
}
