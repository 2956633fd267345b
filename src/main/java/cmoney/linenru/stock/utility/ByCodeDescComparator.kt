/*
 * Orders TargetInfo items by priceVolume.stockID descending, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByCodeDescComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o2.priceVolume.stockID, o1.priceVolume.stockID)
    }
}
