/*
 * Exposes a TargetInfo's priceVolume.totalVolume as a nullable sort key.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object LowerThanAscTotalVolumeSelector : (TargetInfo) -> Comparable<*>? {
    override fun invoke(it: TargetInfo) = it.priceVolume.totalVolume
}
