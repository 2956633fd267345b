/*
 * Orders TargetInfo items by name in descending order by swapping the operands, so a null name
 * sorts last.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class NameDescComparator<T> : Comparator<Any?> { override fun compare(a: Any?, b: Any?): Int = compareValues((b as TargetInfo).name, ((a as TargetInfo).name))
}
