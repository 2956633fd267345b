package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

class DealPriceAscComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        // Last price is compared as Double, with 0.0 as the fallback. The ordering is numeric, so
        // 9.5 precedes 10.2.
        return compareValues(
            first.priceVolume.lastPrice.toDoubleSafely(0.0),
            second.priceVolume.lastPrice.toDoubleSafely(0.0)
        )
    }
}
