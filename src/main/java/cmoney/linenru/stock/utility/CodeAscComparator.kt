/*
 * Orders targets by id, smallest first, after converting each id with toIntSafely (argument 0), so
 * ids compare as integers.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toIntSafely

class CodeAscComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(first.id.toIntSafely(0), second.id.toIntSafely(0))
    }
}
