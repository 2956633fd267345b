/*
 * Returns the target's total volume as a sort key, the function shape that compareBy and thenBy
 * accept.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object BreakThroughAscVolumeSelector: (TargetInfo)->Comparable<*>{
    override fun invoke(
        target: TargetInfo
    ): Comparable<*> {
        return target.priceVolume.totalVolume
    }
}
