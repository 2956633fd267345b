/*
 * Orders TargetInfo items by name descending, by swapping the arguments to compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByTargetNameDescComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o2.name, o1.name)
    }
}
