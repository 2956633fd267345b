/*
 * Pairs bull and bear target lists with the set of changed ids.
 */
package cmoney.linenru.stock.service.manager

import com.lorvono.android.cmoney.client.model.TargetInfo

data class TargetInfoCollection (val bullTargets: List<TargetInfo>, val bearTargets: List<TargetInfo>, val changedId: Set<String>)
