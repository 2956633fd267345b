/*
 * Asks thenByDescending first, and only on a tie orders by priceVolume.totalVolume, largest first.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class LowerThanDescThenByComparator<T>(val thenByDescending: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val d = thenByDescending.compare(a, b)
        // Example of the tie case: a at 500 and b at 800 give a positive result, so b comes first.
        return if (d == 0)
            compareValues((b as TargetInfo).priceVolume.totalVolume, ((a as TargetInfo).priceVolume.totalVolume))
        else
            d
    }
}
