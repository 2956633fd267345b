/*
 * Turns domain time events into per-listener open, close, liquidated and expire callbacks for
 * commodities. Every change to the listener cache and every notification runs through one actor
 * coroutine on computeScope, so the actor loop handles them one at a time. subscribeNonFilter
 * sends Init, and the actor then registers timeEventNonFilterListener with the domain. Each time
 * event launches fetchCommodityValidTime, which compares the current time with the fetched
 * thresholds and sends the matching state action. addListener queues AddListener and then triggers
 * a fetch, so a new listener also gets the current state once.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import cmoney.linenru.stock.utility.Logg
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.reflect.KClass

class CommodityValidTimeRepositoryImpl constructor(
        private val subscribeTimeEventNonFilterUseCase: SubscribeTimeEventNonFilterUseCase,
        private val unsubscribeTimeEventNonFilterUseCase: UnsubscribeTimeEventNonFilterUseCase,
        private val subscribeTimeEventUseCase: SubscribeTimeEventUseCase,
        private val unsubscribeTimeEventUseCase: UnsubscribeTimeEventUseCase,
        private val getCommodityValidTimeUseCase: GetCommodityValidTimeUseCase,
        private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CommodityValidTimeRepository {
    /**
     * Stops repeated subscribeNonFilter calls from sending Init more than once. It is set on the
     * caller's side right after the send is launched, so it can read true before the actor has
     * handled Init.
     */
    private var hasNonFilterSubscribed: Boolean = false

    /**
     * Messages the actor reads. Init and End switch the domain subscription on and off,
     * AddListener and RemoveListener edit cacheListeners, the four state actions carry fetched
     * times to notify, and OnError is only logged.
     */
    internal sealed class Action {
        /**
         * Publisher init
         */
        object Init : Action()

        /**
         * Publisher update listener on open
         */
        class OnOpen constructor(
                val typeKClass: KClass<*>,
                val data: CommodityValidTime,
        ) : Action()

        /**
         * Publisher update listener on close
         */
        class OnClose constructor(
                val typeKClass: KClass<*>,
                val data: CommodityValidTime,
        ) : Action()

        /**
         * Publisher update listener on liquidated
         */
        class OnLiquidated constructor(
                val typeKClass: KClass<*>,
                val data: CommodityValidTime,
        ) : Action()

        /**
         * Publisher update listener on expire
         */
        class OnExpire constructor(
                val typeKClass: KClass<*>,
                val data: CommodityValidTime,
        ) : Action()

        /**
         * Publisher add listener
         */
        class AddListener constructor(val listener: CommodityValidTimeEventListener) : Action()

        /**
         * Publisher remove listener
         */
        class RemoveListener constructor(val listener: CommodityValidTimeEventListener) : Action()

        /**
         * Error case
         */
        class OnError(
                val typeKClass: KClass<*>,
                val throwable: Throwable,
        ) : Action()

        /**
         * Publisher end
         */
        object End : Action()
    }

    /**
     * With SupervisorJob, a failing child coroutine, such as a listener callback that throws, does
     * not cancel the scope or the actor running in it.
     */
    internal val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())
    /**
     * Called by the domain for each event. It launches the fetch instead of suspending, so the
     * callback returns at once.
     */
    private val timeEventNonFilterListener = object : TimeEventListener {
        override fun onEvent(kClass: KClass<*>, commKey: String) {
            computeScope.launch {
                fetchCommodityValidTime(kClass, commKey)
            }
        }
    }
    /**
     * 主要是緩存用的
     */
    private val cacheListeners = mutableListOf<CommodityValidTimeEventListener>()
    /**
     * Built during construction, after computeScope, timeEventNonFilterListener and cacheListeners
     * are initialised, so the actor is already running before any public method sends to it.
     */
    internal val cacheAndNotifyActor: SendChannel<Action> = cacheAndNotify(computeScope)

    @OptIn(ObsoleteCoroutinesApi::class)
    private fun cacheAndNotify(scope: CoroutineScope) = scope.actor<Action> {
        // Handles one action at a time until the channel closes, so list edits and notifications
        // never overlap.
        for (action in this) {
            when (action) {
                is Action.Init -> subscribeTimeEventNonFilterUseCase.invoke(timeEventNonFilterListener)
                is Action.End -> unsubscribeTimeEventNonFilterUseCase.invoke(timeEventNonFilterListener)
                is Action.AddListener -> cacheListeners += action.listener
                is Action.RemoveListener -> {
                    // Compares with ==, so removeIf drops every equal entry: a listener added
                    // twice goes away after a single RemoveListener.
                    val predicate: (CommodityValidTimeEventListener) -> Boolean = {
                        it == action.listener
                    }
                    cacheListeners.removeIf(predicate)
                }
                is Action.OnOpen -> {
                    Logg.d(TAG, "Action onOpen ${action.typeKClass} ${action.data}")
                    notifyOnOpen(cacheListeners, action.typeKClass, action.data)
                }
                is Action.OnClose -> {
                    Logg.d(TAG, "Action OnClose ${action.typeKClass} ${action.data}")
                    notifyOnClose(cacheListeners, action.typeKClass, action.data)
                }
                is Action.OnLiquidated -> {
                    Logg.d(TAG, "Action OnLiquidated ${action.typeKClass} ${action.data}")
                    notifyOnLiquidated(cacheListeners, action.typeKClass, action.data)
                }
                is Action.OnExpire -> {
                    Logg.d(TAG, "Action OnExpire ${action.typeKClass} ${action.data}")
                    notifyOnExpire(cacheListeners, action.typeKClass, action.data)
                }
                is Action.OnError -> {
                    // Errors are only logged. No listener is told that the fetch failed.
                    Logg.d(TAG, "Action OnExpire ${action.typeKClass} ${action.throwable.message}")
                }
            }
        }
    }

    /**
     * The send runs in a launched coroutine, so this function returns without waiting for the
     * actor to subscribe.
     */
    override suspend fun subscribeNonFilter() {
        if (hasNonFilterSubscribed.not()) {
            computeScope.launch {
                cacheAndNotifyActor.send(Action.Init)
            }
            hasNonFilterSubscribed = true
        }
    }

    /**
     * There is no flag check here, so every call sends End, even when no subscription was made.
     */
    override suspend fun unsubscribeNonFilter() {
        computeScope.launch {
            cacheAndNotifyActor.send(Action.End)
        }
        hasNonFilterSubscribed = false
    }

    internal suspend fun fetchCommodityValidTime(kClass: KClass<*>, commKey: String) {
        val result = getCommodityValidTimeUseCase.invoke(kClass, commKey)
        // The checks run in order and the first match wins. With start 100, open 200, close 300,
        // liquidate 400 and expired 500: now=150 gives OnClose, 250 gives OnOpen, 350 gives
        // OnClose, 450 gives OnLiquidated, and 500 or later gives OnExpire.
        result.fold(
                onSuccess = {
                    val time = it
                    val now = Date().time
                    if (now < time.startTime) computeScope.launch { cacheAndNotifyActor.send(Action.OnClose(kClass, time)) }
                    else if (now < time.openTime) computeScope.launch { cacheAndNotifyActor.send(Action.OnClose(kClass, time)) }
                    else if (now < time.closeTime) computeScope.launch { cacheAndNotifyActor.send(Action.OnOpen(kClass, time)) }
                    else if (now < time.liquidateTime) computeScope.launch { cacheAndNotifyActor.send(Action.OnClose(kClass, time)) }
                    else if (now < time.expiredTime) computeScope.launch { cacheAndNotifyActor.send(Action.OnLiquidated(kClass, time)) }
                    else computeScope.launch { cacheAndNotifyActor.send(Action.OnExpire(kClass, time)) }
                },
                onFailure = {
                    computeScope.launch { cacheAndNotifyActor.send(Action.OnError(kClass, it)) }
                }
        )
    }

    /**
     * The fetch starts only after the AddListener send completes. The channel is first-in
     * first-out, so the actor adds the listener before it handles the state action that results.
     * invokeOnCompletion also fires if the send is cancelled.
     */
    override fun addListener(listener: CommodityValidTimeEventListener) {
        computeScope.launch {
            cacheAndNotifyActor.send(Action.AddListener(listener))
        }.invokeOnCompletion {
            computeScope.launch {
                fetchCommodityValidTime(listener.kClazz, listener.commKey)
            }
        }
    }

    /**
     * Removal happens asynchronously, so callbacks already launched for this listener may still
     * arrive.
     */
    override fun removeListener(listener: CommodityValidTimeEventListener) {
        computeScope.launch {
            cacheAndNotifyActor.send(Action.RemoveListener(listener))
        }
    }

    /**
     * Picks cached listeners whose kClazz equals the event class and whose commKey equals the
     * data's commKey. Each callback runs in its own coroutine, so a slow listener does not hold up
     * the actor, and callbacks to different listeners can finish in any order.
     */
    private fun notifyOnOpen(listeners: List<CommodityValidTimeEventListener>, typeKClass: KClass<*>, data: CommodityValidTime) {
        val cachedMap = cacheListeners.filter { cacheListener ->
            cacheListener.kClazz == typeKClass && cacheListener.commKey == data.commKey
        }
        cachedMap.forEach { collection ->
            computeScope.launch {
                collection.onOpen(typeKClass, data)
            }
        }
    }

    /**
     * Same matching and per-listener launch as notifyOnOpen, calling onClose. Used both before
     * opening and between close and liquidation.
     */
    private fun notifyOnClose(listeners: List<CommodityValidTimeEventListener>, typeKClass: KClass<*>, data: CommodityValidTime) {
        val cachedMap = cacheListeners.filter { cacheListener ->
            cacheListener.kClazz == typeKClass && cacheListener.commKey == data.commKey
        }
        cachedMap.forEach { collection ->
            computeScope.launch {
                collection.onClose(typeKClass, data)
            }
        }
    }

    /**
     * Same matching as notifyOnOpen, calling onLiquidate for times between liquidateTime and
     * expiredTime.
     */
    private fun notifyOnLiquidated(listeners: List<CommodityValidTimeEventListener>, typeKClass: KClass<*>, data: CommodityValidTime) {
        val cachedMap = cacheListeners.filter { cacheListener ->
            cacheListener.kClazz == typeKClass && cacheListener.commKey == data.commKey
        }
        cachedMap.forEach { collection ->
            computeScope.launch {
                collection.onLiquidate(typeKClass, data)
            }
        }
    }

    /**
     * Same matching as notifyOnOpen, calling onExpire once expiredTime has passed.
     */
    private fun notifyOnExpire(listeners: List<CommodityValidTimeEventListener>, typeKClass: KClass<*>, data: CommodityValidTime) {
        val cachedMap = cacheListeners.filter { cacheListener ->
            cacheListener.kClazz == typeKClass && cacheListener.commKey == data.commKey
        }
        cachedMap.forEach { collection ->
            computeScope.launch {
                collection.onExpire(typeKClass, data)
            }
        }
    }

    companion object {
        /**
         * Tag that the actor passes to Logg.d when it logs each action.
         */
        internal const val TAG = "CommodityValidTimeRepo"
    }
}
