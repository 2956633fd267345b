/*
 * Yields stockSignal.gapAndDownPrice as a Comparable key for ascending sorting of TargetInfo
 * items.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object GapDownAscGapSelector : (TargetInfo) -> Comparable<*> {
    override fun invoke(it: TargetInfo): Comparable<*> = it.stockSignal.gapAndDownPrice
}
