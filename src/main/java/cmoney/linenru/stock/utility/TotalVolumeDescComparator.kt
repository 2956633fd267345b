/*
 * Orders TargetInfo items by priceVolume.totalVolume, largest first, by swapping the operands, so
 * any null volume sorts last. Both arguments must be TargetInfo.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class TotalVolumeDescComparator<T> : Comparator<Any?> { override fun compare(a: Any?, b: Any?): Int = compareValues((b as TargetInfo).priceVolume.totalVolume, (a as TargetInfo).priceVolume.totalVolume)
}
