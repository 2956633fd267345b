/*
 * Reports a fetch for one class that produced an unexpected commodity valid time, as an error
 * action.
 */
package cmoney.linenru.stock.repository.additionalinfo

import kotlin.reflect.KClass

private suspend fun CommodityValidTimeRepositoryImpl.fetchCommodityValidTimeUnexpectedError(
    kClass: KClass<*>
) {
    // No throwable is supplied, so a new Throwable with a fixed message is built here.
    cacheAndNotifyActor.send(
        CommodityValidTimeRepositoryImpl.Action.OnError(
            kClass,
            Throwable("Unexpected CommodityValidTime")
        )
    )
}
