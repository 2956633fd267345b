/*
 * Orders TargetInfo items by priceVolume.totalVolume, largest first, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByTotalVolumeDescComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o2.priceVolume.totalVolume, o1.priceVolume.totalVolume)
    }
}
