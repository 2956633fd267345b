/*
 * Relays market time events (open, close, expire, liquidate) for a CommodityValidTime to the
 * repository's actor. Each callback logs the event with the repository's tag and launches a
 * coroutine on the repository's compute scope. That coroutine sends the matching Action carrying
 * the KClass and data. The actor then does the caching and notifying, so this listener keeps no
 * state of its own.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class CommodityValidTimeRepositoryImplTimeEventNonFilterListener(private val impl: CommodityValidTimeRepositoryImpl) : TimeEventListener{
    override suspend fun onClose(typeKClass: KClass<*>, data: CommodityValidTime) {
        Logg.d(CommodityValidTimeRepositoryImpl.TAG, "TimeEvent(NonFilter) onClose $typeKClass $data")
        // launch returns at once, so the callback does not wait for the actor's channel to accept
        // the action.
        impl.computeScope.launch {
            impl.cacheAndNotifyActor.send(CommodityValidTimeRepositoryImpl.Action.OnClose(typeKClass, data))
        }
    }

    override suspend fun onExpire(typeKClass: KClass<*>, data: CommodityValidTime) {
        Logg.d(CommodityValidTimeRepositoryImpl.TAG, "TimeEvent(NonFilter) onExpire  $typeKClass $data")
        impl.computeScope.launch {
            impl.cacheAndNotifyActor.send(CommodityValidTimeRepositoryImpl.Action.OnExpire(typeKClass, data))
        }
    }

    override suspend fun onLiquidate(typeKClass: KClass<*>, data: CommodityValidTime) {
        Logg.d(CommodityValidTimeRepositoryImpl.TAG, "TimeEvent(NonFilter) onLiquidate  $typeKClass $data")
        impl.computeScope.launch {
            // onLiquidate maps to the Action named OnLiquidated. The other three callbacks each
            // use the Action with their own name.
            impl.cacheAndNotifyActor.send(CommodityValidTimeRepositoryImpl.Action.OnLiquidated(typeKClass, data))
        }
    }

    override suspend fun onOpen(typeKClass: KClass<*>, data: CommodityValidTime) {
        Logg.d(CommodityValidTimeRepositoryImpl.TAG, "TimeEvent(NonFilter) onOpen $typeKClass $data")
        impl.computeScope.launch {
            impl.cacheAndNotifyActor.send(CommodityValidTimeRepositoryImpl.Action.OnOpen(typeKClass, data))
        }
    }
}
