/*
 * Returns the stock signal's fall below 20-day MA value as a sort key for compareBy.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object Fall20maAscSelector: (TargetInfo)->Comparable<*>{
    override fun invoke(
        target: TargetInfo
    ): Comparable<*> {
        return target.stockSignal.fallBelowDay20MA
    }
}
