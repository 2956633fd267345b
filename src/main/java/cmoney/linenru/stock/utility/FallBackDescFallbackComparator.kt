/*
 * Orders TargetInfo items by stockSignal.fallback, largest first, because the arguments are passed
 * to compareValues swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class FallBackDescFallbackComparator<T> : Comparator<TargetInfo> {
    override fun compare(first: TargetInfo, second: TargetInfo): Int {
        return compareValues(second.stockSignal.fallback, first.stockSignal.fallback)
    }
}
