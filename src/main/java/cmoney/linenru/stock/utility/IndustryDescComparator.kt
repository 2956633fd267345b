/*
 * Orders TargetInfo items by basicInfo.industry in descending order by passing the arguments to
 * compareValues swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class IndustryDescComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.basicInfo.industry, first.basicInfo.industry)
    }
}
