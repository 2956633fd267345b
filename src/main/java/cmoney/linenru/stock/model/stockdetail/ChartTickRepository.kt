/*
 * Declares suspend calls to set a commKey, register a ChartTickRepositoryListener, and unsubscribe
 * without naming a listener.
 */
package cmoney.linenru.stock.model.stockdetail

import cmoney.linenru.stock.repository.additionalinfo.ChartTickRepositoryListener

interface ChartTickRepository {
    suspend fun setCommKey(commKey: String)

    suspend fun subscribe(listener: ChartTickRepositoryListener)

    suspend fun unSubscribe()
}
