package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

class CapitalDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        // Compared as Double with a 0.0 fallback, but with arguments swapped so the largest
        // capital comes first.
        return compareValues(
            second.basicInfo.capitalStock.toDoubleSafely(0.0),
            first.basicInfo.capitalStock.toDoubleSafely(0.0)
        )
    }
}
