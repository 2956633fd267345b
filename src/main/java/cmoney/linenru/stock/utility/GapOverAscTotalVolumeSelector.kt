/*
 * Yields a TargetInfo's priceVolume.totalVolume as a Comparable key for ascending sorting.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object GapOverAscTotalVolumeSelector : (TargetInfo) -> Comparable<*> {
    override fun invoke(it: TargetInfo): Comparable<*> = it.priceVolume.totalVolume
}
