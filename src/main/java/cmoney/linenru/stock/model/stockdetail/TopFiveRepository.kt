/*
 * Declares suspend calls to set a commKey, register a TopFiveAdditionalInfoListener, and
 * unsubscribe without naming any listener.
 */
package cmoney.linenru.stock.model.stockdetail

import cmoney.linenru.stock.repository.additionalinfo.TopFiveAdditionalInfoListener

interface TopFiveRepository {

    suspend fun setCommKey(commKey: String)

    suspend fun subscribe(listener: TopFiveAdditionalInfoListener)

    suspend fun unSubscribe()
}
