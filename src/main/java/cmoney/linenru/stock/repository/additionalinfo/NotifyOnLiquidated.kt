/*
 * Forwards a commodity valid-time liquidation event for one class to the given listener's
 * onLiquidate callback.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

private suspend fun notifyOnLiquidated(
    listener: CommodityValidTimeEventListener,
    kClass: KClass<*>,
    time: CommodityValidTime
) {
    // The callback name differs from this function's name, but it receives the same class and time
    // unchanged.
    listener.onLiquidate(kClass, time)
}
