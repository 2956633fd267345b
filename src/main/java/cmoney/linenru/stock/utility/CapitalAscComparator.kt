package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

class CapitalAscComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        // Capital stock is compared as Double, with 0.0 as the fallback. The ordering is numeric,
        // so 9.5 precedes 10.2.
        return compareValues(
            first.basicInfo.capitalStock.toDoubleSafely(0.0),
            second.basicInfo.capitalStock.toDoubleSafely(0.0)
        )
    }
}
