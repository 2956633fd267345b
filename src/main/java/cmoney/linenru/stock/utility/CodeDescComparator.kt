/*
 * Orders targets by id, largest first, comparing the integers returned by toIntSafely (argument 0)
 * with the arguments swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toIntSafely

class CodeDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(second.id.toIntSafely(0), first.id.toIntSafely(0))
    }
}
