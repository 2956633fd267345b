/*
 * Orders TargetInfo items by name in ascending natural order, with nulls first.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByTargetNameAscComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o1.name, o2.name)
    }
}
