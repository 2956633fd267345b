/*
 * Turns an unfiltered close event for one class into an OnClose action and sends it to the
 * repository's cacheAndNotifyActor.
 */
package cmoney.linenru.stock.repository.additionalinfo

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

private suspend fun CommodityValidTimeRepositoryImpl.timeEventNonFilterOnClose(
    kClass: KClass<*>,
    time: CommodityValidTime
) {
    // Only the class and time go into the action; this function calls no listener directly.
    cacheAndNotifyActor.send(
        CommodityValidTimeRepositoryImpl.Action.OnClose(
            kClass,
            time
        )
    )
}
