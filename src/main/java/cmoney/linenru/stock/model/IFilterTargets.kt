/*
 * Contract that maps a TargetInfo list to a filtered list.
 */
package cmoney.linenru.stock.model

import com.lorvono.android.cmoney.client.model.TargetInfo

interface IFilterTargets {
    fun filter(targetInfo: List<TargetInfo>): List<TargetInfo>
}
