package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely

class DealPriceDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        // Last price is compared as Double with a 0.0 fallback, but with arguments swapped so the
        // highest price comes first.
        return compareValues(
            second.priceVolume.lastPrice.toDoubleSafely(0.0),
            first.priceVolume.lastPrice.toDoubleSafely(0.0)
        )
    }
}
