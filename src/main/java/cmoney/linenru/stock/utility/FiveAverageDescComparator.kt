package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

/**
 * Descending counterpart of FiveAverageAscComparator, with the Double values compared in swapped
 * order.
 */
class FiveAverageDescComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.priceVolume.AVGOL5.toDoubleSafely(0.0), first.priceVolume.AVGOL5.toDoubleSafely(0.0))
    }
}
