/*
 * Exposes a TargetInfo's stockSignal.strongList as a nullable sort key.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object StrongListAscSelector : (TargetInfo) -> Comparable<*>? {
    override fun invoke(it: TargetInfo) = it.stockSignal.strongList
}
