/*
 * Orders TargetInfo items by stockSignal.higherThanTrend, largest first, because compareValues
 * gets the arguments swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class HigherThanDescComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.stockSignal.higherThanTrend, first.stockSignal.higherThanTrend)
    }
}
