/*
 * Keeps four kinds of stock additional information flowing to registered
 * StockListAdditionalInfoListener subscribers, and also fetches them on demand. subscribeAll
 * queues the listener with an actor, then subscribes one StockListAdditionalInformationAllListener
 * per GetAllDataType in parallel. Those callbacks forward each packet or list into the same actor,
 * which owns the subscribers list and calls onRealTime or onGetPacked on every subscriber in turn.
 * unSubscribe unsubscribes the stored per-type listeners and then clears the subscribers through
 * the actor, and a mutex keeps subscribeAll and unSubscribe from overlapping. getRealtimeApiResult
 * is a separate one-shot path that loads lists through getAllUseCase.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.FiveDayAverageVolume
import cmoney.linenru.stock.model.data.LinEnRuBasicInfo
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.stockdetail.StockListRepository
import cmoney.linenru.stock.utility.Logg
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import com.privovio.domain_additionalinformation.usecase.GetAllAfterSubscribeAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.StockSignal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * computeDispatcher defaults to Dispatchers.Default and runs the actor, the subscribe and
 * unsubscribe work, the fetches and the retries.
 */
class StockListRepositoryImpl(
    private val gson: Gson,
    private val getAllUseCase: GetAllUseCase,
    internal val stockCalculationSubscribeUseCase: GetAllAfterSubscribeAllUseCase,
    internal val stockCalculationUnsubscribeUseCase: UnsubscribeUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : StockListRepository {

    /**
     * Each entry pairs a model class, passed to the use cases as dataType, with the cache strategy
     * for that type: 60 minutes for STOCK_COMMODITY and 1 minute for the other three.
     */
    enum class GetAllDataType(
        val kClazz: KClass<*>,
        val cacheStrategy: CacheStrategy
    ) {
        STOCK_COMMODITY(StockCommodity::class, CacheStrategy.Plus(60L, TimeUnit.MINUTES)),
        STOCK_CALCULATION(
            StockCalculation::class,
            CacheStrategy.Plus(1L, TimeUnit.MINUTES)
        ),
        FIVE_DAY_AVERAGE_VOLUME(
            FiveDayAverageVolume::class,
            CacheStrategy.Plus(1L, TimeUnit.MINUTES)
        ),
        LIN_EN_RU_BASIC_INFO(
            LinEnRuBasicInfo::class,
            CacheStrategy.Plus(1L, TimeUnit.MINUTES)
        )
    }

    /**
     * Messages for the cacheAndNotify actor; each variant is matched by one branch there.
     */
    private sealed class Action {
        class AddSubscribe(val subscriber: StockListAdditionalInfoListener) : Action()
        class GetAllSignal(val signalList: List<StockSignal>) : Action()
        object ClearSubscribe : Action()
        class Realtime(val information: AdditionalInformation) : Action()
        class GetAllInformation(val list: List<AdditionalInformation>) : Action()
    }

    /**
     * With a SupervisorJob, a failing child such as a retry coroutine does not cancel the scope,
     * so the actor keeps running.
     */
    private val computeScope = CoroutineScope(SupervisorJob() + computeDispatcher)

    /**
     * Only the actor coroutine reads or changes this list, so it needs no lock.
     */
    private val subscribers: MutableList<StockListAdditionalInfoListener> = mutableListOf()

    /**
     * Built at construction time, so the actor is running before any subscribe call or callback.
     */
    private val cacheAndNotifyActor: SendChannel<Action> = cacheAndNotify(computeScope)

    // Written by subscribeAll's parallel subscriptions, so it must be safe for concurrent use.
    internal val stockListAdditionalInformationListener =
        ConcurrentHashMap<GetAllDataType, StockListAdditionalInformationAllListener>()

    /**
     * Held across the whole of subscribeAll and unSubscribe, so one call's map updates and actor
     * messages never interleave with the other's.
     */
    private val repositoryMutex = Mutex()

    /**
     * AddSubscribe is sent first, so the listener is in the actor's list before any data from the
     * new subscriptions can reach it. Each call appends the listener again, so a listener passed
     * twice gets every packet twice.
     */
    override suspend fun subscribeAll(listener: StockListAdditionalInfoListener) {
        withContext(computeDispatcher) {
            repositoryMutex.withLock {
                cacheAndNotifyActor.send(Action.AddSubscribe(listener))
                // The four data types are subscribed concurrently, and awaitAll returns only once
                // all of them are done. If one fails, withContext cancels the rest and rethrows.
                GetAllDataType.values().map {
                    async {
                        // Holds one listener per data type; calling this again unsubscribes and
                        // replaces the stored one, and unSubscribe only uses what is stored here.
                        stockListAdditionalInformationListener[it]?.let { previous ->
                            stockCalculationUnsubscribeUseCase.invoke(
                                callback = previous,
                                dataType = it.kClazz,
                                providerType = ProviderType.I_REALTIME_PROVIDER
                            )
                        }
                        // A fresh instance starts with retryCount 0, so retries from an earlier
                        // subscription do not carry over.
                        stockListAdditionalInformationListener[it] =
                            StockListAdditionalInformationAllListener(it)
                        // Inside run, this is the new listener, while it is still the enum entry.
                        stockListAdditionalInformationListener[it]?.run {
                            Logg.d(TAG, "${it.name} ${::stockCalculationSubscribeUseCase.name}")
                            stockCalculationSubscribeUseCase.invoke(
                                callback = this,
                                dataType = it.kClazz,
                                providerType = ProviderType.I_REALTIME_PROVIDER,
                                cacheStrategy = it.cacheStrategy
                            )
                        }
                    }
                }.awaitAll()
            }
        }
    }

    /**
     * Each stored listener is unsubscribed in parallel. Its map entry is kept, and the next
     * subscribeAll unsubscribes it again before replacing it.
     */
    override suspend fun unSubscribe() {
        withContext(computeDispatcher) {
            repositoryMutex.withLock {
                GetAllDataType.values().map {
                    async {
                        stockListAdditionalInformationListener[it]?.run {
                            stockCalculationUnsubscribeUseCase.invoke(
                                callback = this,
                                dataType = it.kClazz,
                                providerType = ProviderType.I_REALTIME_PROVIDER
                            )
                        }
                    }
                }.awaitAll()
                // Sent only after every unsubscription has finished. Because it goes through the
                // actor queue, packets queued before it still reach the old subscribers.
                cacheAndNotifyActor.send(Action.ClearSubscribe)
            }
        }
    }

    /**
     * 取得所有資料，先從快取找
     *
     * @param getAllCacheMap 快取
     * @param realtimeDataType 快取 key
     * @param clazz 篩選的資料型別
     * @return AdditionalInformation 列表
     */
    private suspend fun getAll(
        getAllCacheMap: Map<GetAllDataType, List<AdditionalInformation>>,
        realtimeDataType: GetAllDataType,
        clazz: Class<out AdditionalInformation>
    ): Result<List<AdditionalInformation>> {
        return withContext(computeDispatcher) {
            kotlin.runCatching {
                // Casts the cached list down to clazz; a missing key gives an empty list.
                val cacheList = getAllCacheMap[realtimeDataType]?.filterIsInstance(clazz).orEmpty()
                // An empty cached list counts as a miss, so that type is fetched again rather than
                // served empty.
                if (getAllCacheMap.containsKey(realtimeDataType) && cacheList.isNotEmpty()) {
                    cacheList
                } else {
                    // A failed fetch is rethrown by getOrThrow and turned back into a failed
                    // Result by the surrounding runCatching.
                    getAllUseCase.invoke(
                        realtimeDataType.kClazz,
                        emptyList(),
                        realtimeDataType.cacheStrategy
                    ).getOrThrow()
                }
            }
        }
    }

    /**
     * Types are fetched one after another, not in parallel. For [FIVE_DAY_AVERAGE_VOLUME], clazz
     * is FiveDayAverageVolume, getAll fetches the list, and the map returned holds one entry with
     * only FiveDayAverageVolume items.
     */
    override suspend fun getRealtimeApiResult(realtimeDataTypes: List<GetAllDataType>): Result<Map<GetAllDataType, List<AdditionalInformation>>> {
        return kotlin.runCatching {
            // A new map each call means the cache only serves a data type that appears twice in
            // the same list; the second entry reuses the first result.
            val getAllCacheMap = mutableMapOf<GetAllDataType, List<AdditionalInformation>>()
            realtimeDataTypes.forEach {
                // The else branch is reached only by STOCK_COMMODITY, because the enum has four
                // entries.
                val clazz = when (it) {
                    GetAllDataType.FIVE_DAY_AVERAGE_VOLUME -> FiveDayAverageVolume::class.java
                    GetAllDataType.LIN_EN_RU_BASIC_INFO -> LinEnRuBasicInfo::class.java
                    GetAllDataType.STOCK_CALCULATION -> StockCalculation::class.java
                    else -> StockCommodity::class.java
                }
                // The second filterIsInstance also narrows lists that came from the use case, so
                // only clazz items are stored.
                val data = getAll(
                    getAllCacheMap,
                    realtimeDataType = it,
                    clazz = clazz
                ).getOrThrow()
                    .filterIsInstance(clazz)
                getAllCacheMap[it] = data
            }
            // If any type fails, runCatching fails the whole result.
            getAllCacheMap
        }
    }

    /**
     * Bridges one data type's use-case callbacks into the actor. retryCount belongs to this
     * instance, so each data type counts its own retries.
     */
    inner class StockListAdditionalInformationAllListener(
        val dataType: GetAllDataType,
        private var retryCount: Int = 0
    ) :
        AdditionalInformationAllListener {
        override fun onError(throwable: Throwable) {
            Logg.d(TAG, "$dataType ${::onError.name} ${throwable.message}")
        }

        /**
         * websocket接收資料
         * @param information
         */
        override fun onInformation(information: AdditionalInformation) {
            // UNDISPATCHED runs the log and the start of send on the callback's own thread. If the
            // actor is busy, send suspends and finishes later on computeScope, so the callback
            // does not block.
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                Logg.d(TAG, "$dataType ${::onInformation.name} $information")
                cacheAndNotifyActor.send(Action.Realtime(information))
            }
        }

        /**
         * The full list is delivered to subscribers through onGetPacked.
         */
        override fun onLatest(data: List<AdditionalInformation>) {
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                cacheAndNotifyActor.send(Action.GetAllInformation(data))
            }
        }

        /**
         * The post-increment lets retryCount values 0, 1 and 2 through, so there are at most three
         * retries. The fourth failure, at value 3, stops retrying.
         */
        override fun onSubscribeFailed() {
            Logg.d(TAG, "$dataType ${::onSubscribeFailed.name}")
            // 最多  retry 3次
            if (retryCount++ < 3) {
                computeScope.launch {
                    // Waits 30000 ms, or 30 seconds, then resubscribes with this same instance, so
                    // its count keeps rising.
                    delay(30000)
                    stockCalculationSubscribeUseCase.invoke(
                        callback = this@StockListAdditionalInformationAllListener,
                        dataType = dataType.kClazz,
                        providerType = ProviderType.I_REALTIME_PROVIDER,
                        cacheStrategy = dataType.cacheStrategy
                    )
                }
            }
        }

        override fun onSubscribed() {
            Logg.d(TAG, "$dataType ${::onSubscribed.name}")
        }
    }

    /**
     * The actor handles one action at a time, so subscriber changes and notifications happen in
     * the order they were sent.
     */
    private fun cacheAndNotify(scope: CoroutineScope): SendChannel<Action> =
        scope.actor {
            for (action in channel) {
                when (action) {
                    is Action.AddSubscribe -> {
                        Logg.d(TAG, "AddSubscribe")
                        subscribers.add(action.subscriber)
                    }
                    is Action.ClearSubscribe -> {
                        Logg.d(TAG, "ClearSubscribe")
                        subscribers.clear()
                    }
                    is Action.Realtime -> {
                        Logg.d(TAG, "Realtime ${action.information}")
                        notifyEachListener(subscribers, action.information)
                    }
                    is Action.GetAllInformation -> {
                        Logg.d(TAG, "GetAllInformation ${action.list.size}")
                        notifyEachListener(subscribers, action.list)
                    }
                    is Action.GetAllSignal -> {
                    }
                }
            }
        }

    /**
     * Runs on the actor coroutine, so a slow subscriber holds up every queued action.
     */
    private fun notifyEachListener(
        listeners: List<StockListAdditionalInfoListener>,
        latest: List<AdditionalInformation>
    ) {
        listeners.forEach { it.onGetPacked(latest) }
    }

    /**
     * Used for single realtime packets, while the list overload above is used for full lists.
     */
    private fun notifyEachListener(
        listeners: List<StockListAdditionalInfoListener>,
        data: AdditionalInformation
    ) {
        listeners.forEach { it.onRealTime(data) }
    }

    /**
     * TAG labels every Logg.d call in this class.
     */
    companion object {
        private const val TAG = "StockListRepository"
    }
}
