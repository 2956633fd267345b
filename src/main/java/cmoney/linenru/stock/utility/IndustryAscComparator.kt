/*
 * Orders TargetInfo items by basicInfo.industry in the natural ascending order of that value's
 * type.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class IndustryAscComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(first.basicInfo.industry, second.basicInfo.industry)
    }
}
