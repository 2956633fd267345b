/*
 * Orders TargetInfo items by stockSignal.overDay20MA, highest first, by passing b before a to
 * compareValues, so any null values sort last.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class Over20MaDescComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((b as TargetInfo).stockSignal.overDay20MA, ((a as TargetInfo).stockSignal.overDay20MA))
}
