/*
 * Orders TargetInfo items by priceVolume.stockID in ascending natural order, with nulls first
 * under compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByCodeAscComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o1.priceVolume.stockID, o2.priceVolume.stockID)
    }
}
