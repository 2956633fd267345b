/*
 * Contract for suspending subscribe and unsubscribe calls on unfiltered commodity valid-time
 * events, and for adding and removing listeners.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener

interface CommodityValidTimeRepository {

    suspend fun subscribeNonFilter()

    suspend fun unsubscribeNonFilter()

    fun addListener(commodityValidTimeEventListener: CommodityValidTimeEventListener)

    fun removeListener(commodityValidTimeEventListener: CommodityValidTimeEventListener)
}
