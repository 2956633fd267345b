/*
 * Returns the stock signal's dead cross value as a sort key, the function shape that compareBy
 * accepts.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

internal object DeadCrossAscSelector: (TargetInfo)->Comparable<*>{
    override fun invoke(
        target: TargetInfo
    ): Comparable<*> {
        return target.stockSignal.deadCross
    }
}
