/*
 * Keeps a chart cache for one commodity at a time and pushes it to registered listeners. The cache
 * holds candlestick ticks keyed by index, plus a commodity map keyed by commKey. Callers start
 * with setCommKey. It swaps the realtime StockCalculation subscription under a mutex, then sends
 * Init to an actor. The actor clears the candles and fetches history and commodities. Fetch
 * results and realtime callbacks return to the actor as Actions. The actor is the only code that
 * changes the maps and the subscriber list, so it handles them one message at a time. unSubscribe
 * drops the realtime listeners and then the subscribers.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.CandleStickRequestValue
import cmoney.linenru.stock.model.data.CommodityStockCandlestickTick
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetMultipleUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson

import java.util.concurrent.CopyOnWriteArrayList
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
 * The computeDispatcher runs both the actor scope and every public suspend method.
 */
class ChartTickRepositoryImpl(
    private val gson: Gson,
    private val stockCommodityUseCase: GetAllUseCase,
    private val candleStickSubscribeUseCase: GetMultipleUseCase,
    private val stockCalculationSubscribeUseCase: GetTargetAfterSubscribeTargetUseCase,
    private val stockCalculationUnsubscribeUseCase: UnsubscribeUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ChartTickRepository {

    companion object {
        private const val TAG = "ChartTickRepository"
    }

    /**
     * Each entry supplies the model class, the JSON key path and the cache strategy that the
     * matching use case call receives. STOCK_CALCULATION uses a two-level path, Commodity then
     * CommKey.
     */
    private enum class GetTargetDataType(
        val kClazz: KClass<*>,
        val keyNamePath: List<String>,
        val cacheStrategy: CacheStrategy
    ) {
        STOCK_CANDLESTICK(
            kClazz = CommodityStockCandlestickTick::class,
            keyNamePath = listOf("Key"),
            cacheStrategy = CacheStrategy.Plus(5, TimeUnit.MINUTES)
        ),
        STOCK_COMMODITY(
            kClazz = StockCommodity::class,
            keyNamePath = listOf("CommKey"),
            cacheStrategy = CacheStrategy.OneDay(520, TimeUnit.MINUTES)
        ),
        STOCK_CALCULATION(
            kClazz = StockCalculation::class,
            keyNamePath = listOf(
                "Commodity", "CommKey"
            ),
            cacheStrategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Actor
    ///////////////////////////////////////////////////////////////////////////
    private sealed class Action {
        /**
         * Sent by setCommKey after the realtime listener has been replaced. It sets the actor's
         * current commKey and restarts both fetches.
         */
        class Init(val commKey: String) : Action()
        class OnInformedCommodityStockCandlestickList(val candleStickList: List<CommodityStockCandlestickTick>) :
            Action()

        class OnRealtimeStockCalculation(val stockCalculation: StockCalculation) :
            Action()

        class OnInformedStockCalculation(val information: AdditionalInformation) :
            Action()

        class OnInformedCommodity(val commodityList: List<StockCommodity>) : Action()
        /**
         * Clears both caches and refetches for whatever commKey the last Init set.
         */
        object OnCleanSignal : Action()
        class AddSubscribe(val subscriber: ChartTickRepositoryListener) : Action()
        object ClearSubscribers : Action()
    }

    /**
     * SupervisorJob keeps one failing child, such as a fetch relay or a retry, from cancelling the
     * scope and with it the actor.
     */
    private val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())

    /**
     * Created during construction, so the actor runs for the life of this repository.
     */
    private val cacheAndNotifyActor = computeScope.cacheAndNotify()
    private fun CoroutineScope.cacheAndNotify(): SendChannel<Action> = actor {   // create new actor
        // Actor-local state, only read or written inside the loop. commKey stays empty until the
        // first Init. isCandleStickInformed, once set, stays true for the rest of the actor's
        // life.
        var commKey = ""
        var isCandleStickInformed = false
        // Actions are handled strictly one at a time in arrival order. While a handler suspends in
        // a fetch, later sends wait.
        for (action in channel) {
            when (action) {
                is Action.AddSubscribe -> {
                    Logg.d(TAG, "AddSubscribe")
                    tempSubscribers.add(action.subscriber)
                }
                is Action.ClearSubscribers -> {
                    Logg.d(TAG, "ClearSubscribers")
                    // The realtime listeners are dropped by unSubscribe itself, under its lock.
                    tempSubscribers.clear()
                }
                is Action.OnInformedCommodity -> {
                    Logg.d(TAG, "LatestCommodity")
                    cacheStockCommodityMap.clear()
                    // associateBy keeps the last commodity when two share a commKey.
                    cacheStockCommodityMap.putAll(action.commodityList.associateBy { it.commKey })
                    tempSubscribers.notifyEachListener(
                        map = cacheStockCommodityMap
                    )
                }

                is Action.OnCleanSignal -> {
                    Logg.d(TAG, "CleanData")
                    // force clear data
                    cacheStockCommodityMap.clear()
                    // we need to clear all data for follow-up progress
                    cacheCandlestickMap.clear()
                    // Candles are fetched before commodities, both inline, so the actor takes no
                    // other action until both calls return.
                    fetchCommodityStockCandlestickTickList(commKey)
                    fetchStockCommodityList()
                }
                is Action.Init -> {
                    Logg.d(TAG, "Init")
                    commKey = action.commKey
                    // whenever we switch to other commodity, new commKey will be applied,
                    // we need to clear all data for follow-up progress
                    cacheCandlestickMap.clear()
                    // The commodity map is not cleared here. Old commodity data stays visible
                    // until a non-empty commodity list replaces it.
                    fetchCommodityStockCandlestickTickList(commKey)
                    fetchStockCommodityList()
                }
                is Action.OnInformedCommodityStockCandlestickList -> {
                    Logg.d(TAG, "LatestCandleStick")
                    // force clear data
                    cacheCandlestickMap.clear()
                    // A duplicate index keeps the later tick. For example, two ticks with index 5
                    // leave only the second in the map.
                    cacheCandlestickMap.putAll(action.candleStickList.associateBy { it.index })
                    // Listeners get the bars ordered by timestamp, not by map key.
                    tempSubscribers.notifyEachListener(cacheCandlestickMap.values.sortedBy { it.timestamp })
                    isCandleStickInformed = true
                }
                is Action.OnRealtimeStockCalculation -> {
                    Logg.d(TAG, "RealtimeCalculation")
                    // Merging only happens once the cache holds ticks and the first cached tick
                    // has the same commKey as the update. Updates for another commodity, or those
                    // arriving before history, are dropped.
                    val calculation = action.stockCalculation
                    // 如果space沒有tick資料就不插入
                    if (cacheCandlestickMap.isNotEmpty() && cacheCandlestickMap.values.first().commKey == calculation.commKey
                    ) {
                        // Merge example: a cached bar at index 7 with intervalTotalVolume 1200 and
                        // an update with volume 300 becomes a bar with 1500. High, low, close,
                        // totals and timestamp come from the update, and unlisted fields stay from
                        // the cached bar. With no bar at that index, the update becomes a new tick
                        // via toChartTick.
                        val tick =
                            cacheCandlestickMap[calculation.index]?.copy(
                                index = calculation.index,
                                seqNo = calculation.seqNo,
                                highestPrice = calculation.high,
                                lowestPrice = calculation.low,
                                closePrice = calculation.strikePrice,
                                intervalTotalVolume = calculation.volume + (cacheCandlestickMap[calculation.index]?.intervalTotalVolume ?: 0L),
                                totalVolume = calculation.totalVolume,
                                totalPrice = calculation.totalTransactionAmount,
                                timestamp = calculation.timestamp
                            ) ?: calculation.toChartTick()
                        // update Cache List and notify
                        cacheCandlestickMap.put(
                            calculation.index,
                            tick
                        )
                        // The full sorted list is re-sent only after a history list has arrived at
                        // least once. The single updated bar below is sent in every case.
                        if (isCandleStickInformed) {
                            tempSubscribers.notifyEachListener(cacheCandlestickMap.values.sortedBy { it.timestamp })
                        }
                        // After the put above, the lookup finds the merged tick, so the fallback
                        // is only a guard.
                        tempSubscribers.notifyEachListener(
                            cacheCandlestickMap[calculation.index] ?: calculation.toChartTick()
                        )
                    }
                }
                is Action.OnInformedStockCalculation -> {
                }
            }
        }
    }

    /**
     * Serialises changes to the realtime listener list across unSubscribe, setCommKey and
     * subscription retries.
     */
    private val repositoryMutex = Mutex()
    /**
     * Plain list with no locking. It is only touched inside the actor loop.
     */
    private val tempSubscribers: MutableList<ChartTickRepositoryListener> = mutableListOf()
    /**
     * Copy-on-write, so a retry's contains check and the forEach loops read a stable snapshot.
     * Writes happen only under repositoryMutex.
     */
    private val calculationRepositoryListenerList =
        CopyOnWriteArrayList<ChartTickAdditionalInformationListener>()

    // cache 商品資訊
    private val cacheStockCommodityMap: MutableMap<String, StockCommodity> = mutableMapOf()

    // cache 商品 K棒資訊
    private val cacheCandlestickMap: MutableMap<Int, CommodityStockCandlestickTick> =
        mutableMapOf()

    /**
     * Only queues registration. The new subscriber gets nothing from the current cache until the
     * next notification.
     */
    override suspend fun subscribe(subscriber: ChartTickRepositoryListener) =
        withContext(computeDispatcher) {
            cacheAndNotifyActor.send(Action.AddSubscribe(subscriber))
        }

    /**
     * Unsubscribe calls run concurrently. awaitAll waits for every one before the list is cleared.
     * ClearSubscribers is sent while the lock is still held, so no setCommKey can slip in between.
     */
    override suspend fun unSubscribe() =
        withContext(computeDispatcher) {
            repositoryMutex.withLock {
                calculationRepositoryListenerList.map {
                    async {
                        stockCalculationUnsubscribeUseCase(
                            listener = it,
                            kClazz = GetTargetDataType.STOCK_CALCULATION.kClazz,
                            providerType = ProviderType.I_REALTIME_PROVIDER,
                            keyNamePath = GetTargetDataType.STOCK_CALCULATION.keyNamePath,
                            createJsonFilterString = it.commKey
                        )
                    }
                }.awaitAll()
                calculationRepositoryListenerList.clear()
                cacheAndNotifyActor.send(Action.ClearSubscribers)
            }
        }

    /**
     * Even the same commKey is fully unsubscribed and subscribed again. After the swap the list
     * holds exactly one listener.
     */
    override suspend fun setCommKey(commKey: String) = withContext(computeDispatcher) {
        // 取消後一次取消
        repositoryMutex.withLock {
            calculationRepositoryListenerList.forEach {
                stockCalculationUnsubscribeUseCase(
                    listener = it,
                    kClazz = GetTargetDataType.STOCK_CALCULATION.kClazz,
                    providerType = ProviderType.I_REALTIME_PROVIDER,
                    keyNamePath = GetTargetDataType.STOCK_CALCULATION.keyNamePath,
                    createJsonFilterString = it.commKey
                )
            }
            calculationRepositoryListenerList.clear()
            val newListener = ChartTickAdditionalInformationListener(commKey = commKey)
            calculationRepositoryListenerList.add(newListener)
            // The filter JSON is the commKey wrapped in a one-element list. The cache strategy is
            // STOCK_CALCULATION's one-minute Plus.
            calculationRepositoryListenerList.forEach { listener ->
                stockCalculationSubscribeUseCase(
                    listener = listener,
                    kClazz = GetTargetDataType.STOCK_CALCULATION.kClazz,
                    providerType = ProviderType.I_REALTIME_PROVIDER,
                    keyNamePath = GetTargetDataType.STOCK_CALCULATION.keyNamePath,
                    createJsonFilterString = commKey,
                    subscribeJsonFilterString = gson.toJson(
                        listOf(commKey)
                    ),
                    cacheStrategy = GetTargetDataType.STOCK_CALCULATION.cacheStrategy
                )
            }
        }
        // Sent after the lock is released, so the actor resets the candles only once the new
        // realtime listener is registered.
        cacheAndNotifyActor.send(Action.Init(commKey))
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // remote repository
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private suspend fun fetchStockCommodityList() {

        // Called from inside the actor.
        stockCommodityUseCase.invoke(
            kClazz = GetTargetDataType.STOCK_COMMODITY.kClazz,
            processStepList = emptyList(),
            cacheStrategy = GetTargetDataType.STOCK_COMMODITY.cacheStrategy,
        ).onSuccess {
            // filterIsInstance drops results of other types. An empty list sends nothing, so the
            // cached map stays as it was.
            val list = it.filterIsInstance<StockCommodity>()
            if (list.isNotEmpty()) {
                // A separate coroutine does the send. The actor's channel has no buffer by
                // default, so sending from inside the actor itself would suspend forever.
                computeScope.launch {
                    // notify again
                    cacheAndNotifyActor.send(Action.OnInformedCommodity(list))
                }
            }
        }
            .onFailure {
                // Failures are only printed, and listeners receive nothing.
                it.printStackTrace()
            }
    }

    private suspend fun fetchCommodityStockCandlestickTickList(commKey: String) {

        // The request filter is the JSON form of a CandleStickRequestValue holding just the
        // commKey.
        val createJsonType = gson.toJson(
            CandleStickRequestValue(
                commKey = commKey
            )
        )
        candleStickSubscribeUseCase.invoke(
            kClazz = GetTargetDataType.STOCK_CANDLESTICK.kClazz,
            keyNamePath = GetTargetDataType.STOCK_CANDLESTICK.keyNamePath,
            createJsonFilterString = createJsonType,
            processStepList = emptyList(),
            cacheStrategy = GetTargetDataType.STOCK_CANDLESTICK.cacheStrategy
        )
            .onSuccess {
                // As with commodities, an empty or mismatched result leaves the just-cleared
                // candle cache empty. The realtime merge stays disabled until a list arrives.
                val list = it.filterIsInstance<CommodityStockCandlestickTick>()
                if (list.isNotEmpty()) {
                    // Relayed through a new coroutine for the same reason as the commodity fetch:
                    // the actor cannot send to itself.
                    computeScope.launch {
                        // notify again
                        cacheAndNotifyActor.send(Action.OnInformedCommodityStockCandlestickList(list))
                    }
                }
            }
            .onFailure {
                it.printStackTrace()
            }
    }

    /**
     * Inner class, so callbacks reach the scope, the mutex and the actor. One instance exists per
     * setCommKey call.
     */
    private inner class ChartTickAdditionalInformationListener(val commKey: String) :
        AdditionalInformationTargetListener {

        /**
         * Counted per listener instance, so each new commKey starts with a fresh retry budget.
         */
        private var retryCount = 0
        override fun onError(throwable: Throwable) {
            // Errors are only logged. Neither the subscription nor the caches change.
            Logg.d(TAG, "$commKey onError ${throwable.message}")
        }

        override fun onInformation(information: AdditionalInformation) {
            // UNDISPATCHED starts the send on the callback's thread without waiting for a
            // dispatch. Information of any type other than StockCalculation is ignored.
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                when (information) {
                    is StockCalculation -> {
                        cacheAndNotifyActor.send(Action.OnRealtimeStockCalculation(information))
                    }
                }
            }
        }

        override fun onLatest(data: List<AdditionalInformation>) {
            computeScope.launch {
                Logg.d(TAG, "$commKey onLatest ${data.size}")
                // Takes the first snapshot entry whose commKey matches this listener's commKey.
                val calculation = data.filterIsInstance<StockCalculation>().firstOrNull {
                    it.commKey == commKey
                }
                if (calculation != null) {
                    cacheAndNotifyActor.send(Action.OnInformedStockCalculation(calculation))
                }
            }
        }

        override fun onSubscribeFailed() {
            computeScope.launch {
                Logg.d(TAG, "$commKey onSubscribeFailed")
                // Compares, then increments. Counts 0, 1 and 2 pass, so at most three retries run,
                // each 30 seconds after its failure.
                if (retryCount++ < 3) {
                    computeScope.launch {
                        delay(30000)
                        repositoryMutex.withLock {
                            // Skips the retry if setCommKey replaced this listener, or unSubscribe
                            // removed it, during the delay.
                            if (calculationRepositoryListenerList.contains(this@ChartTickAdditionalInformationListener)) {
                                stockCalculationSubscribeUseCase(
                                    listener = this@ChartTickAdditionalInformationListener,
                                    kClazz = GetTargetDataType.STOCK_CALCULATION.kClazz,
                                    providerType = ProviderType.I_REALTIME_PROVIDER,
                                    keyNamePath = GetTargetDataType.STOCK_CALCULATION.keyNamePath,
                                    createJsonFilterString = commKey,
                                    subscribeJsonFilterString = gson.toJson(
                                        listOf(commKey)
                                    ),
                                    cacheStrategy = GetTargetDataType.STOCK_CALCULATION.cacheStrategy
                                )
                            }
                        }
                    }
                }
            }
        }

        override fun onSubscribed() {
            // Only logged. The retry count is not reset.
            Logg.d(TAG, "$commKey onSubscribed")
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // Notify all listener
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun List<ChartTickRepositoryListener>.notifyEachListener(
        list: List<AdditionalInformation>
    ) {
        // Used for full candle lists. Each listener's onInformedTicks is called in registration
        // order.
        forEach { listener ->
            listener.onInformedTicks(list)
        }
    }

    private fun List<ChartTickRepositoryListener>.notifyEachListener(
        data: AdditionalInformation
    ) {
        // Used for a single merged realtime bar, delivered through onRealtimeTick.
        forEach { listener ->
            listener.onRealtimeTick(data)
        }
    }

    private fun List<ChartTickRepositoryListener>.notifyEachListener(
        map: Map<String, StockCommodity>
    ) {
        // Passes the live cache map itself, which the actor clears and refills on later commodity
        // or clean actions.
        forEach { listener ->
            listener.onInformedStockCommodity(map)
        }
    }
}
