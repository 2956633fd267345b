/*
 * Streams a stock's top-five order book and trade statistics to registered listeners. setCommKey
 * cancels the previous realtime subscriptions, starts a background fetch of all stock commodity
 * records, and subscribes one EntrustListener for each TopFiveGetTargetDataType. Every listener
 * callback wraps its data in an Action and sends it to a single actor coroutine. The actor owns
 * the subscriber queue and fans each message out through the notifyEachListener overloads, one
 * message at a time. Listeners receive nothing until subscribe is called, and unSubscribe drops
 * the realtime subscriptions and every subscriber together.
 */
package cmoney.linenru.stock.repository.additionalinfo

import android.util.Log
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.data.TopFiveStockEntrust
import cmoney.linenru.stock.model.stockdetail.TopFiveRepository
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TopFiveRepositoryImpl(
    val gson: Gson,
    private val getAllUseCase: GetAllUseCase,

    val stockEntrustSubscribeUseCase: GetTargetAfterSubscribeTargetUseCase,
    val stockEntrustUnsubscribeUseCase: UnsubscribeUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TopFiveRepository {

    companion object {
        private const val TAG = "TopFiveRepository"
    }

    /**
     * SupervisorJob keeps one failing child, such as a commodity fetch or a retry, from cancelling
     * the scope, the actor or the other children.
     */
    private val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())

    /**
     * Serializes subscribe and unSubscribe against each other; setCommKey does not take this lock.
     */
    private val repositoryMutex = Mutex()

    /**
     * Only the actor body adds to or clears this queue. It is declared before the actor so it is
     * already initialized when the actor's coroutine first reads it.
     */
    private val subscribers = ConcurrentLinkedQueue<TopFiveAdditionalInfoListener>()
    /**
     * Created at construction with the default actor capacity, which is rendezvous, so each send
     * suspends until the actor takes the message.
     */
    val cacheAndNotifyActor = cacheAndNotify(computeScope)
    /**
     * Holds the current EntrustListener per data type. setCommKey replaces entries, unSubscribe
     * removes them, and the retry in onSubscribeFailed compares against them by identity.
     */
    val topFiveAdditionalInformationListener =
        ConcurrentHashMap<TopFiveGetTargetDataType, EntrustListener>()


    /**
     * 從暫存拿資料、事件通知
     */
    private fun cacheAndNotify(scope: CoroutineScope) = scope.actor<Action> {

        // Messages are handled strictly one after another until the channel closes, so subscriber
        // changes and notifications never interleave.
        for (data in channel) {

            when (data) {

                is Action.AddSubscribe -> {
                    Log.d(TAG, "AddSubscribe")
                    subscribers.add(data.subscriber)
                }

                is Action.ClearSubscribe -> {
                    Log.d(TAG, "ClearSubscribe")
                    subscribers.clear()
                }

                is Action.CleanData -> {
                    Log.d(TAG, "CleanData")
                }

                is Action.GetStockCommodity -> {
                    Log.d(TAG, "GetStockCommodity")
                    notifyEachListener(subscribers, data.data)
                }

                is Action.GetPackedInfo -> {
                    Log.d(TAG, "GetAllInformation ${data.list.size}")

                    notifyEachListener(subscribers, data.list)
                }

                is Action.RealtimeCalculation -> {
                    Log.d(TAG, "RealtimeCalculation ${data.data}")
                    // 成交統計

                    notifyEachListener(subscribers, data.data)
                }

                is Action.RealtimeEntrust -> {
                    Log.d(TAG, "RealtimeEntrust ${data.data}")
                    // 前五檔委買委賣

                    notifyEachListener(subscribers, data.data)
                }
            }
        }
    }

    // 通知全部的 【多個】 訂閱者
    private fun notifyEachListener(
        listeners: ConcurrentLinkedQueue<TopFiveAdditionalInfoListener>,
        latestList: List<AdditionalInformation>
    ) {
        // For each listener the entrust callback fires only when the list holds at least one
        // TopFiveStockEntrust, but the calculation callback always fires. Example: a list with two
        // entrusts and nothing else gives onInformedEntrustList with two items and
        // onInformedStockCalculation with an empty list.
        for (listener in listeners) {
            // 多筆資料
            listener.apply {
                val entrustList = latestList
                    .filterIsInstance<TopFiveStockEntrust>()
                if (entrustList.isNotEmpty()) {
                    onInformedEntrustList(entrustList)
                }
                onInformedStockCalculation(
                    latestList
                        .filterIsInstance<StockCalculation>()
                )
            }
        }
    }

    // 通知全部的 【多個】 訂閱者
    private fun notifyEachListener(
        listeners: ConcurrentLinkedQueue<TopFiveAdditionalInfoListener>,
        data: TopFiveStockEntrust
    ) {
        // The overload is picked by the static type of the data, so each actor branch reaches
        // exactly one listener callback.
        for (listener in listeners) {
            listener.apply {
                onLatestStockEntrust(data)
            }
        }
    }

    // 通知全部的 【多個】 訂閱者
    private fun notifyEachListener(
        listeners: ConcurrentLinkedQueue<TopFiveAdditionalInfoListener>,
        data: StockCalculation
    ) {
        for (listener in listeners) {
            listener.apply {
                onLatestStockCalculation(data)
            }
        }
    }

    private fun notifyEachListener(
        listeners: ConcurrentLinkedQueue<TopFiveAdditionalInfoListener>,
        data: StockCommodity
    ) {
        for (listener in listeners) {
            listener.apply {
                onInformedStockCommodity(data)
            }
        }
    }

    /**
     * Keyed by commKey and written only by fetchStockCommodity, so entries from earlier fetches
     * stay and are overwritten when the same key arrives again.
     */
    private val cacheStockCommodityMap = ConcurrentHashMap<String, StockCommodity>()

    /**
     * Volatile because setCommKey may call fetchStockCommodity from different threads of the
     * compute dispatcher.
     */
    @Volatile
    private var fetchStockCommodityJob: Job? = null

    private fun fetchStockCommodity(commodityCommKey: String) {
        // Cancelling the older fetch stops it at its next suspension point, so it cannot send a
        // commodity for a key that has since been replaced.
        fetchStockCommodityJob?.cancel()
        fetchStockCommodityJob = computeScope.launch {
            // A failed fetch is logged and treated as an empty list, so the lookup below can then
            // only hit entries cached by earlier fetches.
            val stockCommodityList = getAllUseCase.invoke(
                TopFiveGetAllDataType.STOCK_COMMODITY.kClazz,
                emptyList(),
                TopFiveGetAllDataType.STOCK_COMMODITY.cacheStrategy
            ).fold(
                onSuccess = {
                    it
                },
                onFailure = {

                    Log.d(TAG, it.toString())
                    it.printStackTrace()

                    emptyList()
                }
            )

            stockCommodityList.filterIsInstance<StockCommodity>()
                .forEach {
                    cacheStockCommodityMap[it.commKey] = it
                }

            // Nothing is sent when the key is missing. Example: the fetch returns keys A and B,
            // commKey is C, and no GetStockCommodity action is sent.
            cacheStockCommodityMap[commodityCommKey]?.let {
                cacheAndNotifyActor.send(Action.GetStockCommodity(it))
            }
        }
    }

    /**
     * Runs on the compute dispatcher without the repository mutex. It returns once both subscribe
     * calls finish, which can be before the commodity fetch it started has sent anything.
     */
    override suspend fun setCommKey(commKey: String) {
        withContext(computeDispatcher) {

            // 取消先前的訂閱
            TopFiveGetTargetDataType.values().forEach { dataType ->
                topFiveAdditionalInformationListener[dataType]?.let { listener ->
                    stockEntrustUnsubscribeUseCase
                        .invoke(
                            listener,
                            dataType.kClazz,
                            ProviderType.I_REALTIME_PROVIDER,
                            dataType.keyNamePath,
                            listener.commKey
                        )
                }
            }

            // 基本資料 所有種類資訊
            fetchStockCommodity(commKey)

            // 搓合中; 前五檔 週期
            TopFiveGetTargetDataType.values().map { dataType ->
                async {
                    // The map entry is replaced before subscribing, so any pending retry from the
                    // old listener sees it is no longer current and stops.
                    topFiveAdditionalInformationListener[dataType] = EntrustListener(
                        commKey,
                        dataType
                    )
                    // 註冊訂閱處理
                    topFiveAdditionalInformationListener[dataType]?.let { listener ->
                        Log.d(
                            TAG,
                            "$commKey ${dataType.name} stockCalculationSubscribeUseCase"
                        )
                        stockEntrustSubscribeUseCase
                            .invoke(
                                listener,
                                dataType.kClazz,
                                ProviderType.I_REALTIME_PROVIDER,
                                dataType.keyNamePath,
                                listener.commKey,
                                gson.toJson(listOf(listener.commKey)),
                                cacheStrategy = dataType.cacheStrategy
                            )
                    }
                }
            }.awaitAll()
        }
    }


    /**
     * Because the channel is rendezvous, this returns only after the actor has received the
     * message. The queue accepts duplicates, so adding the same listener twice makes it notified
     * twice.
     */
    override suspend fun subscribe(listener: TopFiveAdditionalInfoListener) {
        withContext(computeDispatcher) {
            repositoryMutex.withLock {

                cacheAndNotifyActor.send(Action.AddSubscribe(listener))
            }
        }
    }

    override suspend fun unSubscribe() {
        withContext(computeDispatcher) {

            repositoryMutex.withLock {

                // 停止接收前五檔訂閱
                TopFiveGetTargetDataType.values().map { dataType ->
                    async {
                        // Removing the entry before unsubscribing also makes any pending retry of
                        // that listener give up at its identity check.
                        val listener = topFiveAdditionalInformationListener.remove(dataType)
                        listener?.let {
                            stockEntrustUnsubscribeUseCase
                                .invoke(
                                    listener,
                                    dataType.kClazz,
                                    ProviderType.I_REALTIME_PROVIDER,
                                    dataType.keyNamePath,
                                    listener.commKey
                                )
                        }

                    }
                }.awaitAll()

                // This removes every subscriber, not just one caller. The map entries are
                // removed too, and setCommKey creates new ones.
                cacheAndNotifyActor.send(Action.ClearSubscribe)
            }
        }

    }

    /**
     * Each instance is bound to one commKey and one data type. Its callbacks do not wait for the
     * actor to process what they send.
     */
    inner class EntrustListener(
        val commKey: String,
        val dataType: TopFiveGetTargetDataType,
        private var retryCount: Int = 0,
    ) :
        AdditionalInformationTargetListener {
        override fun onError(throwable: Throwable) {

            Log.d(TAG, "${commKey} ${dataType.name} onError ${throwable.message}")
        }

        override fun onInformation(information: AdditionalInformation) {
            // UNDISPATCHED starts the coroutine on the calling thread and runs it up to its first
            // suspension, so the send begins without waiting for a dispatch.
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                Log.d(TAG, "${commKey} ${dataType.name} onInformation $information")
                // The two checks are independent, so an object of both types would produce two
                // actions.
                if (information is TopFiveStockEntrust) {
                    cacheAndNotifyActor.send(Action.RealtimeEntrust(information))
                }
                if (information is StockCalculation) {
                    cacheAndNotifyActor.send(Action.RealtimeCalculation(information))
                }
            }
        }

        override fun onLatest(data: List<AdditionalInformation>) {
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                Log.d(TAG, "${commKey} ${dataType.name} onLatest size ${data.size}")
                cacheAndNotifyActor.send(Action.GetPackedInfo(data))
            }
        }

        /**
         * Post-increment allows at most three retries per instance. The values 0, 1 and 2 pass,
         * and the fourth failure sees 3 and stops. The count is never reset.
         */
        override fun onSubscribeFailed() {
            Log.d(TAG, "${commKey} ${dataType.name} onSubscribeFailed")
            if (retryCount++ < 3) {
                computeScope.launch {
                    // After waiting 30 seconds, the retry runs only if this instance is still the
                    // map's current listener for its data type.
                    delay(30_000)

                    if (topFiveAdditionalInformationListener[dataType] !== this@EntrustListener) {
                        return@launch
                    }

                    stockEntrustSubscribeUseCase
                        .invoke(
                            this@EntrustListener,
                            dataType.kClazz,
                            ProviderType.I_REALTIME_PROVIDER,
                            dataType.keyNamePath,
                            commKey,
                            gson.toJson(listOf(commKey)),
                            cacheStrategy = dataType.cacheStrategy
                        )
                }
            }

        }

        override fun onSubscribed() {
            Log.d(TAG, "${dataType.name} onSubscribed")
        }
    }

    /**
     * setCommKey and unSubscribe iterate over all of these values. Each value supplies the class,
     * key path and cache strategy passed to the subscribe and unsubscribe use cases.
     */
    enum class TopFiveGetTargetDataType(
        val kClazz: KClass<out AdditionalInformation>,
        val keyNamePath: List<String>,
        val cacheStrategy: CacheStrategy
    ) {
        STOCK_CALCULATION(
            StockCalculation::class,
            listOf("Commodity", "CommKey"),
            CacheStrategy.Plus(1, TimeUnit.MINUTES) // 1m
        ),
        TOP_FIVE_ENTRUST(
            TopFiveStockEntrust::class,
            listOf("Commodity", "CommKey"),
            CacheStrategy.Plus(1, TimeUnit.MINUTES) // 1m
        )
    }

    /**
     * Messages consumed only by the actor in cacheAndNotify. Each subclass selects one branch of
     * its when expression.
     */
    sealed class Action {
        class AddSubscribe(val subscriber: TopFiveAdditionalInfoListener) : Action()
        object ClearSubscribe : Action()
        object CleanData : Action()
        class GetStockCommodity(val data: StockCommodity) : Action()
        class GetPackedInfo(
            val list: List<AdditionalInformation>
        ) : Action()

        class RealtimeEntrust(val data: TopFiveStockEntrust) : Action()
        class RealtimeCalculation(val data: StockCalculation) : Action()
    }

    /**
     * Read only by fetchStockCommodity for the class and cache strategy of the get-all request.
     */
    enum class TopFiveGetAllDataType(
        val kClazz: KClass<out AdditionalInformation>,
        val cacheStrategy: CacheStrategy
    ) {
        STOCK_COMMODITY(
            StockCommodity::class,
            CacheStrategy.Plus(60, TimeUnit.MINUTES) // 1H
        )

    }
}
