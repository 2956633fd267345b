/*
 * Orders TargetInfo items by stockSignal.trendUpward, highest first, by passing b before a to
 * compareValues, so any null values sort last.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class TrendUpDescComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((b as TargetInfo).stockSignal.trendUpward, (a as TargetInfo).stockSignal.trendUpward)
}
