/*
 * Orders TargetInfo items by basicInfo.industry descending, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByIndustryDescComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o2.basicInfo.industry, o1.basicInfo.industry)
    }
}
