/*
 * Forwards a commodity valid-time open event for one class to the given listener's onOpen
 * callback.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

private suspend fun notifyOnOpen(
    listener: CommodityValidTimeEventListener,
    kClass: KClass<*>,
    time: CommodityValidTime
) {
    // The class and time are passed through unchanged, and the call waits for the listener to
    // return.
    listener.onOpen(kClass, time)
}
