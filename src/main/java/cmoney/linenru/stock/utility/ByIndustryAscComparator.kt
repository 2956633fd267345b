/*
 * Orders TargetInfo items by basicInfo.industry in ascending natural order, with nulls first under
 * compareValues.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class ByIndustryAscComparator : Comparator<TargetInfo> {
    override fun compare(o1: TargetInfo, o2: TargetInfo): Int {
        return compareValues(o1.basicInfo.industry, o2.basicInfo.industry)
    }
}
