/*
 * Returns the stock signal's fallback value as a sort key, the function shape that compareBy
 * accepts.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object FallBackAscSelector: (TargetInfo)->Comparable<*>{
    override fun invoke(
        target: TargetInfo
    ): Comparable<*> {
        return target.stockSignal.fallback
    }
}
