/*
 * Orders TargetInfo items by priceVolume.totalVolume, smallest first, and compareValues puts any
 * null volume first. Both arguments must be TargetInfo.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class TotalVolumeAscComparator<T> : Comparator<Any?> { override fun compare(a: Any?, b: Any?): Int = compareValues((a as TargetInfo).priceVolume.totalVolume, (b as TargetInfo).priceVolume.totalVolume)
}
