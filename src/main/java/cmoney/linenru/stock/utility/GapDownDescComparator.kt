/*
 * Orders TargetInfo items by stockSignal.gapAndDownPrice, largest first, because compareValues
 * gets the arguments swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class GapDownDescComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.stockSignal.gapAndDownPrice, first.stockSignal.gapAndDownPrice)
    }
}
