/*
 * Orders TargetInfo items by stockSignal.goldCross, largest first, because compareValues gets the
 * arguments swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class GoldCrossDescComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.stockSignal.goldCross, first.stockSignal.goldCross)
    }
}
