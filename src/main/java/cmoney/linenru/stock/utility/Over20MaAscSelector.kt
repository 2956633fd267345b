/*
 * Exposes a TargetInfo's stockSignal.overDay20MA as a nullable sort key.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object Over20MaAscSelector : (TargetInfo) -> Comparable<*>? {
    override fun invoke(it: TargetInfo) = it.stockSignal.overDay20MA
}
