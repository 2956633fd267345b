/*
 * Orders TargetInfo items by priceVolume.totalVolume, smallest first, with nulls first under
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByTotalVolumeAscComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o1.priceVolume.totalVolume, o2.priceVolume.totalVolume)
    }
}
