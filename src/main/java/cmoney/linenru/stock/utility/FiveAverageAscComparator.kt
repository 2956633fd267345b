package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

class FiveAverageAscComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(first.priceVolume.AVGOL5.toDoubleSafely(0.0), second.priceVolume.AVGOL5.toDoubleSafely(0.0))
    }
}
