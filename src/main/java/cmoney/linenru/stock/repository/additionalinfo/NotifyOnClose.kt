/*
 * Forwards a commodity valid-time close event for one class to the given listener's onClose
 * callback.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

private suspend fun notifyOnClose(
    listener: CommodityValidTimeEventListener,
    kClass: KClass<*>,
    time: CommodityValidTime
) {
    // The class and time are passed through unchanged, and the call waits for the listener to
    // return.
    listener.onClose(kClass, time)
}
