/*
 * Reports a failed commodity valid-time fetch for one class by queuing an error action on the
 * repository.
 */
package cmoney.linenru.stock.repository.additionalinfo

import kotlin.reflect.KClass

private suspend fun CommodityValidTimeRepositoryImpl.fetchCommodityValidTimeFailure(
    kClass: KClass<*>,
    throwable: Throwable
) {
    // The throwable goes to cacheAndNotifyActor unchanged, paired with the class it concerns.
    cacheAndNotifyActor.send(
        CommodityValidTimeRepositoryImpl.Action.OnError(
            kClass,
            throwable
        )
    )
}
