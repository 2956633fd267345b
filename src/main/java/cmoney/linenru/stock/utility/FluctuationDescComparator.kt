package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

/**
 * Descending counterpart of FluctuationAscComparator, with the Double values compared in swapped
 * order.
 */
class FluctuationDescComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.priceVolume.fluctuation.toDoubleSafely(0.0), first.priceVolume.fluctuation.toDoubleSafely(0.0))
    }
}
