/*
 * Keeps a cached minute-candlestick series and commodity list for one index key and pushes updates
 * to registered subscribers. One actor coroutine receives Action messages one at a time and is the
 * only code that changes the caches. Network fetches and listener callbacks run in other
 * coroutines and report back by sending actions to it. Callers should call setIndexCommKey first:
 * it swaps the realtime listener, then sends Init, which starts both fetches. unSubscribe tears
 * down the listeners and subscribers but leaves the cached data.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.CandleStickRequestValue
import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.model.data.IndexCommodity
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick
import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.utility.Logg
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetMultipleUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.Default and serves both computeScope and the withContext
 * hops in the public suspend functions.
 */
class IndexTickRepositoryImpl(
    internal val gson: Gson,
    private val indexCommodityUseCase: GetAllUseCase,
    private val candleStickSubscribeUseCase: GetMultipleUseCase,
    internal val indexCalculationSubscribeUseCase: GetTargetAfterSubscribeTargetUseCase,
    internal val indexCalculationUnsubscribeUseCase: UnsubscribeUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
    ) : IndexTickRepository {
    companion object {
        private const val TAG = "IndexTickRepository"
    }

    /**
     * Messages for the actor. Every change to the caches, the subscribers and the current key goes
     * through one of these, so the changes are applied in the order they were sent.
     */
    sealed class Action {
        class AddSubscribe(val subscriber: IndexTickRepositorySubscriber) : Action()

        object ClearSubscribers : Action()

        class Init(
            val commKey: String
        ) : Action()

        /**
         * http call commodity list response
         * */
        class LatestCommodity(
            val commodityList: List<IndexCommodity>
        ) : Action()

        /**
         * http call candle stick response
         * */
        class LatestCandlestick(
            val candleStickList: List<IndexCommodityCandlestickTick>
        ) : Action()

        /**
         * http call calculation response
         * */
        class LatestCalculation(
            val calculationList: List<IndexCalculation>
        ) : Action()

        object CleanData : Action()

        /**
         * realtime calculation response
         * */
        class RealtimeCalculation(
            val calculation: IndexCalculation
        ) : Action()
    }

    /**
     * Settings per data type that are passed to the use cases: the class that results are filtered
     * to, the key path and the cache strategy. fetchStockCommodity passes only kClazz and
     * cacheStrategy.
     */
    internal enum class GetTargetDataType(
        val kClazz: KClass<*>,
        val keyNamePath: List<String>,
        val cacheStrategy: CacheStrategy
    ) {
        /**
         * 加權指數分鐘走勢圖
         */
        INDEX_CANDLESTICK(
            kClazz = IndexCommodityCandlestickTick::class,
            keyNamePath = listOf("Key"),
            cacheStrategy = CacheStrategy.Plus(
                cacheDuration = 5,
                timeUnit = TimeUnit.MINUTES
            )
        ),

        /**
         * 股票代碼清單
         */
        INDEX_COMMODITY(
            kClazz = IndexCommodity::class,
            keyNamePath = listOf("CommKey"),
            cacheStrategy = CacheStrategy.OneDay(
                duration = 520,
                timeUnit = TimeUnit.MINUTES
            )
        ),

        /**
         * 加權指數
         */
        INDEX_CALCULATION(
            kClazz = IndexCalculation::class,
            keyNamePath = listOf("Commodity", "CommKey"),
            cacheStrategy = CacheStrategy.Plus(
                cacheDuration = 5,
                timeUnit = TimeUnit.MINUTES
            )
        )
    }

    /**
     * SupervisorJob keeps a failed child, such as a fetch or a callback handler, from cancelling
     * the scope, which would also end the actor.
     */
    internal val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())
    /**
     * Serializes setIndexCommKey and unSubscribe so that their unsubscribe, clear and resubscribe
     * steps on the listener list never interleave.
     */
    private val repositoryMutex = Mutex()
    //加權指數
    private val calculationRepositoryListenerList: ConcurrentLinkedDeque<IndexChartTickAdditionalInformationListener> = ConcurrentLinkedDeque()
    //訂閱該repo物件的callback
    val tempSubscribers: ConcurrentLinkedDeque<IndexTickRepositorySubscriber> = ConcurrentLinkedDeque()
    /**
     * Built while the object is constructed, so computeScope must already be set up above this
     * line. The actor starts waiting on its channel at once.
     */
    internal val cacheAndNotifyActor = cacheAndNotify(computeScope)
    /**
     * Plain maps. They are safe only because the actor, which handles one action at a time, is the
     * only code that reads or writes them.
     */
    private val cacheCommodityMap = mutableMapOf<String, IndexCommodity>()//commKey, IndexCommodity
    private val cacheCandlestickMap = mutableMapOf<Int, IndexCommodityCandlestickTick>()//index, IndexCommodityCandlestickTick


    /**
     * ACTOR
     * 接收action並執行對應的動作
     * */
    private fun cacheAndNotify(scope: CoroutineScope) = scope.actor<Action> {
        // Local to the actor. It changes only on Init and decides which commodity and calculation
        // entries are forwarded.
        var currentCommKey = ""
        // Becomes true after the first LatestCandlestick and is never reset, including by
        // CleanData.
        var isInitCandlestick = false

        for (action in channel) {
            when (action) {
                is Action.AddSubscribe -> {
                    Logg.d(TAG, "AddSubscribe")
                    tempSubscribers.add(action.subscriber)
                }

                is Action.ClearSubscribers -> {
                    Logg.d(TAG, "ClearSubscribers")
                    tempSubscribers.clear()
                    calculationRepositoryListenerList.clear()
                }

                is Action.CleanData -> {
                    Logg.d(TAG, "CleanData")
                    cacheCommodityMap.clear()
                    cacheCandlestickMap.clear()
                    // fetchTicks and fetchStockCommodity only launch coroutines. Their results
                    // come back later as separate actions, so this branch finishes without
                    // waiting.
                    fetchTicks(currentCommKey)
                    fetchStockCommodity()
                }

                is Action.Init -> {
                    Logg.d(TAG, "Init")
                    currentCommKey = action.commKey
                    // The two fetches run in parallel. LatestCandlestick and LatestCommodity can
                    // therefore arrive in either order.
                    fetchTicks(action.commKey)
                    fetchStockCommodity()
                }

                is Action.LatestCandlestick -> {
                    Logg.d(TAG, "LatestCandleStick")
                    // Replaces the whole cache. With associateBy, if two ticks share an index the
                    // later one wins. Subscribers always get the values sorted ascending by index.
                    cacheCandlestickMap.clear()
                    cacheCandlestickMap.putAll(action.candleStickList.associateBy { it.index })
                    tempSubscribers.forEach { subscriber ->
                        subscriber.onInformedTicks(cacheCandlestickMap.values.sortedBy { it.index })
                    }
                    isInitCandlestick = true
                }

                is Action.LatestCommodity -> {
                    Logg.d(TAG, "LatestCommodity")
                    cacheCommodityMap.clear()
                    // Each subscriber gets only the first commodity whose key equals
                    // currentCommKey. If no commodity matches, nothing is sent, but the cache is
                    // still replaced.
                    cacheCommodityMap.putAll(action.commodityList.associateBy { it.commKey })

                    tempSubscribers.forEach { subscriber ->
                        action.commodityList.firstOrNull { it.commKey == currentCommKey }?.let { commodity ->
                            subscriber.onInformedCommodity(commodity)
                        }
                    }
                }

                is Action.LatestCalculation -> {
                    // Forwards only the first matching calculation and leaves the candlestick
                    // cache unchanged.
                    action.calculationList.find { it.commKey == currentCommKey }?.let { calculation ->
                        tempSubscribers.forEach { subscriber ->
                            Logg.d(TAG, "通知subscriber $calculation")
                            subscriber.onRealtimeCalculation(calculation)
                        }
                    }
                }

                is Action.RealtimeCalculation -> {
                    val calculation = action.calculation
                    Logg.d(TAG, "RealtimeCalculation $calculation")
                    // Compares the calculation with the key of whichever cached tick comes first.
                    // An empty cache gives null, which never equals the key, so realtime updates
                    // are dropped until candlesticks have loaded. Example: the cache holds ticks
                    // for key A and a calculation for B arrives, so it is skipped.
                    val isOutDated = cacheCandlestickMap.values.firstOrNull()?.commKey != calculation.commKey
                    if (isOutDated) {//訂閱的股票已經改變
                        Logg.d(TAG, "不更新 return")
                        continue
                    }

                    //update candlestick cache
                    val newCandlestick = if (cacheCandlestickMap.containsKey(calculation.index)) {
                        val cacheCandleStick = cacheCandlestickMap[calculation.index]
                        //計算一分鐘的成交額， 前者個一分鐘實體的totalPrice相減
                        val tradingVolume = (calculation.totalTransactionAmount - (cacheCandlestickMap[calculation.index - 1]?.totalPrice ?: 0L)).coerceAtLeast(0L)
                        Logg.d(TAG, "n分k 計算區間成交額 ${calculation.totalTransactionAmount} 減 ${cacheCandlestickMap[calculation.index - 1]?.totalPrice ?: 0L}" )
                        // copy keeps the fields of the cached tick that are not listed here, such
                        // as its key and open price.
                        cacheCandleStick?.copy(
                            index = calculation.index,
                            seqNo = calculation.seqNo,
                            highestPrice = calculation.high,
                            lowestPrice = calculation.low,
                            closePrice = calculation.strikePrice,
                            intervalTotalPrice = tradingVolume,
                            totalPrice = calculation.totalTransactionAmount,
                            timestamp = calculation.timestamp
                        ) ?: calculation.toChartTick()
                    } else {
                        calculation.toChartTick()
                    }
                    cacheCandlestickMap[calculation.index] = newCandlestick
                    Logg.d(TAG, "cache n分k 即時index${calculation.index} 區間成交額${cacheCandlestickMap[calculation.index]?.intervalTotalPrice.toString()}")

                    // Before the first candlestick load, subscribers would get only the
                    // calculation. After it, each update also resends the full sorted tick list.
                    tempSubscribers.forEach { subscriber ->
                        if (isInitCandlestick) {
                            Logg.d(TAG, "通知subscriber n分k size ${cacheCandlestickMap.values.size}")
                            subscriber.onInformedTicks(cacheCandlestickMap.values.sortedBy { it.index })
                        }
                        Logg.d(TAG, "通知subscriber n分k $calculation")
                        subscriber.onRealtimeCalculation(calculation)
                    }
                }
            }
        }
    }

    override suspend fun subscribe(subscriber: IndexTickRepositorySubscriber) {
        withContext(computeDispatcher) {
            // Adding the subscriber through the actor, instead of directly, orders the add
            // relative to the other actions.
            cacheAndNotifyActor.send(Action.AddSubscribe(subscriber))
        }
    }

    override suspend fun unSubscribe() {
        withContext(computeDispatcher) {
            repositoryMutex.lock()
            try {
                // The unsubscribes run concurrently and are all awaited. awaitAll rethrows the
                // first failure, which skips ClearSubscribers, while finally still releases the
                // mutex.
                calculationRepositoryListenerList.map { listener ->
                    async {
                        unsubscribeIndexCalculation(listener)
                    }
                }.awaitAll()

                // Clears both the subscribers and the listener list, but not the cached data or
                // currentCommKey.
                cacheAndNotifyActor.send(Action.ClearSubscribers)
            } finally {
                repositoryMutex.unlock()
            }
        }
    }

    override suspend fun setIndexCommKey(
        commKey: String
    ) {
        withContext(computeDispatcher) {
            repositoryMutex.lock()
            try {
                //unsubscribe all repository listener
                calculationRepositoryListenerList.map { listener ->
                    async {
                        unsubscribeIndexCalculation(listener = listener)
                    }
                }.awaitAll()

                //clear all listener
                val calculationRepositoryListener = IndexChartTickAdditionalInformationListener(commKey)

                // After this step the list holds exactly one listener, for the new key.
                calculationRepositoryListenerList.clear()
                calculationRepositoryListenerList.add(calculationRepositoryListener)

                //resubscribe all repository listener
                calculationRepositoryListenerList.map{ listener ->
                    async {
                        // The use case receives the repository itself, the listener and the key.
                        // The listener's callbacks then feed the actor.
                        indexCalculationSubscribeUseCase.subscribeIndexCommKey(this@IndexTickRepositoryImpl, listener, commKey)
                    }
                }.awaitAll()
            } finally {
                repositoryMutex.unlock()
            }

            // Sent after the mutex is released. If subscribing throws, the exception passes
            // through finally and Init is never sent, so the key and the fetches stay unchanged.
            cacheAndNotifyActor.send(Action.Init(commKey))
        }
    }

    private fun fetchStockCommodity() {
        computeScope.launch {
            // A failed result becomes an empty list. LatestCommodity is still sent, which empties
            // the commodity cache.
            val result = indexCommodityUseCase.invoke(
                kClazz = GetTargetDataType.INDEX_COMMODITY.kClazz,
                processStepList = emptyList(),
                cacheStrategy = GetTargetDataType.INDEX_COMMODITY.cacheStrategy
            )

            val stockCommodityList = result.getOrNull()
                ?.filterIsInstance<IndexCommodity>()
                ?: emptyList()

            Logg.d(TAG, "fetchStockCommodity size ${stockCommodityList.size}")
            val action = Action.LatestCommodity(
                commodityList = stockCommodityList
            )
            cacheAndNotifyActor.send(action)
        }
    }

    /**
     * http call 加權指數的分鐘走勢圖
     * @param commKey String
     */
    private suspend fun fetchTicks(
        commKey: String
    ) {
        // Launching instead of awaiting matters because the actor itself calls this function. If
        // the actor loop sent its own result into its channel, the send would wait for a receive
        // that only that same loop could perform, so the actor would block on itself.
        computeScope.launch {
            val requestValue = gson.toJson(
                CandleStickRequestValue(
                    commKey = commKey
                )
            )

            val result = candleStickSubscribeUseCase.invoke(
                kClazz = GetTargetDataType.INDEX_CANDLESTICK.kClazz,
                keyNamePath = GetTargetDataType.INDEX_CANDLESTICK.keyNamePath,
                createJsonFilterString = requestValue,
                processStepList = emptyList(),
                cacheStrategy = GetTargetDataType.INDEX_CANDLESTICK.cacheStrategy
            )

            // On failure the stack trace is printed and an empty list is sent. That clears the
            // candlestick cache, so realtime calculations are then treated as outdated until a
            // non-empty list arrives.
            val candleStickTickList = result.fold(
                onSuccess = {
                    it.filterIsInstance<IndexCommodityCandlestickTick>()
                },
                onFailure = {
                    it.printStackTrace()
                    emptyList()
                }
            )
            val action = Action.LatestCandlestick(candleStickList = candleStickTickList)
            cacheAndNotifyActor.send(action)
        }
    }

    /**
     * 加權指數的listener
     * @property commKey String
     */
    inner class IndexChartTickAdditionalInformationListener(
        val commKey: String
    ) : AdditionalInformationTargetListener {

        /**
         * Each listener has its own counter. setIndexCommKey creates a new listener, so the count
         * starts again at zero.
         */
        internal var retryCount = 0
        /**
         * Every callback hops onto computeScope. onInformation and onLatest start undispatched, so
         * their sends reach the actor in callback order; the others run concurrently.
         */
        override fun onError(throwable: Throwable) {
            // Starts as a normal dispatched launch, so error handling may run at the same time as
            // other callbacks.
            computeScope.launch {
                indexChartTickOnError(
                    listener = this@IndexChartTickAdditionalInformationListener,
                    throwable = throwable
                )
            }
        }

        override fun onInformation(information: AdditionalInformation) {
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                indexChartTickOnInformation(
                    listener = this@IndexChartTickAdditionalInformationListener,
                    information = information
                )
            }
        }

        override fun onLatest(data: List<AdditionalInformation>) {
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                indexChartTickOnLatest(
                    listener = this@IndexChartTickAdditionalInformationListener,
                    data = data
                )
            }
        }

        /**
         * Like onError, this hops onto computeScope without an undispatched start, so it is not
         * ordered against data callbacks.
         */
        override fun onSubscribeFailed() {
            computeScope.launch {
                indexChartTickSubscribeFailed(
                    listener = this@IndexChartTickAdditionalInformationListener
                )
            }
        }

        override fun onSubscribed() {
            // Only logs. Data reaches the actor through onLatest and onInformation.
            Logg.d(TAG, "$commKey onSubscribed")
        }
    }
}
