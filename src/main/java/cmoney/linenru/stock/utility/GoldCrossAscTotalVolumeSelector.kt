/*
 * Yields a TargetInfo's priceVolume.totalVolume as a Comparable key for sorting in ascending
 * order.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object GoldCrossAscTotalVolumeSelector : (TargetInfo) -> Comparable<*> {
    override fun invoke(it: TargetInfo): Comparable<*> {
        return it.priceVolume.totalVolume
    }
}
