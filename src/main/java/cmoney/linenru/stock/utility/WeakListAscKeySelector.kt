/*
 * Gives a target's priceVolume.totalVolume as its sort key, so sorting by it puts smaller volumes
 * first.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

//positive
internal object WeakListAscKeySelector : Function1<TargetInfo, Comparable<*>?> {
    override fun invoke(p1: TargetInfo): Comparable<*> {
        return p1.priceVolume.totalVolume
    }
}
