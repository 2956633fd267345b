/*
 * Orders TargetInfo items by name in ascending order with compareValues, so a null name sorts
 * first.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class NameAscComparator<T> : Comparator<Any?> { override fun compare(a: Any?, b: Any?): Int = compareValues((a as TargetInfo).name, ((b as TargetInfo).name))
}
