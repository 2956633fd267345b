/*
 * Orders TargetInfo items by stockSignal.lowerThanTrend, highest first, by passing b before a to
 * compareValues, so any null values sort last.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class LowerThanDescComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((b as TargetInfo).stockSignal.lowerThanTrend, ((a as TargetInfo).stockSignal.lowerThanTrend))
}
