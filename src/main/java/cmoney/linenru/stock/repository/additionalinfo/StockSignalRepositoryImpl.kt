/*
 * Connects stock listeners to a signal domain library: it fetches packed signal lists for every
 * ConditionEnum channel, opens realtime subscriptions per channel, and pushes both kinds of data
 * to registered SignalListener objects. Subscriber changes and incoming data all pass as Action
 * messages through one actor, which handles them one at a time, so the channel listener map and
 * lastNotifyJob are touched only in its loop. Delivery to listeners runs in chained jobs on the
 * compute scope, so the actor is not blocked but listeners still see data in send order.
 * getStockBaseList is separate and returns its result straight to the caller.
 */
package cmoney.linenru.stock.repository.additionalinfo

import android.util.Log
import cmoney.linenru.stock.model.data.BaseListEnum
import cmoney.linenru.stock.model.data.ConditionEnum
import cmoney.linenru.stock.model.stockdetail.StockSignalRepository
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationSignalListener
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/**
 * - 股票專屬的訂閱、推送函式
 * - 實作stock訊號observer api
 */
class StockSignalRepositoryImpl(
    private val signalSubscribeUseCase: SubscribeUseCase,
    private val signalUnsubscribeUseCase: UnsubscribeUseCase,
    private val signalUseCase: SignalUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StockSignalRepository {

    /**
     * SupervisorJob keeps one failing child, such as a retry launch, from cancelling the actor or
     * the other jobs in this scope.
     */
    private val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())

    /**
     * Created with the instance and fed by every public method and by the domain callbacks; send
     * suspends until the actor loop takes the action.
     */
    @ObsoleteCoroutinesApi
    private val signalActor: SendChannel<Action> = signalActionNotify(computeScope)

    /**
     * 退訂
     */
    private val domainSignalListenerMap =
        mutableMapOf<String, InnerSignalRepositoryListener>()

    /**
     * 訂閱者的集合
     */
    private val signalSubscribers = ConcurrentLinkedDeque<SignalListener>()

    /**
     * 上一次通知的工作，只在actor迴圈內讀寫，讓通知依序送出
     */
    private var lastNotifyJob: Job? = null

    /**
     * 事件角色動作
     */
    private sealed class Action {
        /**
         * 打包後的資料
         */
        class Packed(val dataMap: Map<String, List<Signal>>) : Action()
        /**
         * 即時資料
         */
        class Realtime(val signal: Signal) : Action()
        /**
         * 集合內增加訂閱者
         */
        class AddSubscriber(val subscriber: SignalListener) : Action()
        /**
         * 清空訂閱者的動作
         */
        object ClearSubscriber : Action()
    }

    companion object {
        const val TAG = "StockSignalRepositoryImpl"

        /**
         * 在多久有效時間內取得上一次快取資料
         * */
        private val SIGNAL_CACHE_STRATEGY = CacheStrategy.Plus(
            duration = 1,
            unit = TimeUnit.MINUTES
        )

        /**
         * 股票base list 在多久有效時間內取得上一次快取資料
         */
        private val STOCK_BASE_LIST_CACHE_STRATEGY = CacheStrategy.Plus(
            duration = 4,
            unit = TimeUnit.HOURS
        )

        /**
         * 告訴系統用哪個key當作指標
         */
        private val SIGNAL_KEY_NAME_PATH = listOf("Channel")
    }

    override suspend fun subscribe(listener: SignalListener) {
        withContext(computeDispatcher) {
            Log.d(TAG, "subscribe")
            // Sent before the fetch so the listener is already in the deque when the actor handles
            // the following Packed action, since actions are handled in send order.
            signalActor.send(Action.AddSubscriber(listener))
            getAllSignal()
        }
    }

    override suspend fun unSubscribe() {
        withContext(computeDispatcher) {
            Log.d(TAG, "unSubscribe")
            // Takes no listener: it drops every subscriber and closes every channel subscription
            // at once.
            signalActor.send(Action.ClearSubscriber)
        }
    }

    override suspend fun getAllSignal() {
        withContext(computeDispatcher) {
            Log.d(TAG, "getAllSignal")
            // Requests all ConditionEnum channel IDs in one call, so a success carries data for
            // all of them together.
            signalUseCase(
                ConditionEnum.values().map { it.channelId },
                SIGNAL_CACHE_STRATEGY
            ).apply {
                this.onSuccess {
                    // Goes through the actor rather than straight to listeners, so it is ordered
                    // with realtime data and subscriber changes.
                    signalActor.send(Action.Packed(it))
                }
                this.onFailure {
                    // The retry is launched on computeScope, so the caller returns at once; it
                    // keeps retrying every 30 seconds until a call succeeds and does not stop on
                    // unSubscribe.
                    computeScope.launch {
                        delay(30 * 1000)
                        getAllSignal()
                    }
                }
            }
        }
    }

    override suspend fun getStockBaseList(): Result<Map<String, List<Signal>>> {
        return withContext(computeDispatcher) {
            // Bypasses the actor and the subscribers; any exception from the use case, or the
            // failure unwrapped by getOrThrow, comes back as a failed Result.
            runCatching {
                signalUseCase(
                    BaseListEnum.values().map { it.channelId },
                    STOCK_BASE_LIST_CACHE_STRATEGY
                ).getOrThrow()
            }
        }
    }

    /**
     * 事件與動作的處理者
     */
    @ObsoleteCoroutinesApi
    private fun signalActionNotify(scope: CoroutineScope) =
        scope.actor<Action> {
            // Runs until the channel is closed; while one action is handled, later senders wait.
            for (action in channel) {
                when (action) {
                    is Action.Realtime -> {
                        Log.d(TAG, "Action.Realtime")
                        notify(signalSubscribers, action.signal)
                    }
                    is Action.Packed -> {
                        Log.d(TAG, "Action.Packed")
                        notify(signalSubscribers, action.dataMap)
                    }
                    is Action.AddSubscriber -> {
                        Log.d(TAG, "Action.AbbSubscriber")
                        signalSubscribers.add(action.subscriber)
                        // One listener per channel is kept in the map and reused, yet the
                        // subscribe use case is called again for every channel on each
                        // AddSubscriber; with three conditions, three calls run at once and
                        // awaitAll holds the actor until all three finish.
                        ConditionEnum.values().map { conditionEnum ->
                            val domainListener = domainSignalListenerMap.getOrPut(
                                key = conditionEnum.channelId,
                                defaultValue = {
                                    InnerSignalRepositoryListener(
                                        channelId = conditionEnum.channelId
                                    )
                                }
                            )
                            async {
                                signalSubscribeUseCase(
                                    domainListener,
                                    Signal::class,
                                    ProviderType.I_REALTIME_PROVIDER,
                                    SIGNAL_KEY_NAME_PATH,
                                    conditionEnum.channelId
                                )
                            }
                        }.awaitAll()
                    }
                    is Action.ClearSubscriber -> {
                        Log.d(TAG, "Action.ClearSubscriber")
                        signalSubscribers.clear()
                        // Only removed listeners that are also
                        // AdditionalInformationWebSocketListener get an unsubscribe call; others
                        // are just dropped.
                        ConditionEnum.values().map { conditionEnum ->
                            domainSignalListenerMap.remove(conditionEnum.channelId)?.let {
                                if (it is AdditionalInformationWebSocketListener) {
                                    Log.d(TAG, "Action.ClearSubscriber unsubscribe")
                                    signalUnsubscribeUseCase(
                                        it,
                                        Signal::class,
                                        ProviderType.I_REALTIME_PROVIDER,
                                        SIGNAL_KEY_NAME_PATH,
                                        conditionEnum.channelId
                                    )
                                }
                            }
                        }
                        // Also removes any entries whose keys are not ConditionEnum channel IDs.
                        domainSignalListenerMap.clear()
                    }
                }
            }
        }

    /**
     * 通知資料者
     */
    private fun notify(deque: ConcurrentLinkedDeque<SignalListener>, signal: Signal) {
        // Launched so a slow listener cannot stall the actor loop; the deque's iterator is weakly
        // consistent, so a concurrent add or clear does not throw. Each launch waits for the
        // previous one, so notifications arrive in send order.
        val previous = lastNotifyJob
        // Chains onto the previous job: if notify A starts job1 and notify B then starts job2,
        // job2 joins job1 first, so B reaches listeners only after A did.
        lastNotifyJob = computeScope.launch {
            previous?.join()
            deque.forEach {
                it.onLatest(signal)
            }
        }
    }

    private fun notify(
        deque: ConcurrentLinkedDeque<SignalListener>,
        dataMap: Map<String, List<Signal>>
    ) {
        // Uses the same lastNotifyJob chain as realtime notifications, so packed and realtime data
        // keep a single shared order.
        val previous = lastNotifyJob
        lastNotifyJob = computeScope.launch {
            previous?.join()
            deque.forEach {
                it.onPacked(dataMap)
            }
        }
    }

    /**
     * Inner so it can reach signalActor, computeScope and the subscribe use case; one instance
     * exists per channelId in domainSignalListenerMap.
     */
    private inner class InnerSignalRepositoryListener(val channelId: String) :
        AdditionalInformationSignalListener {
        //重試次數
        private var retryCount = 0

        override fun onLatest(data: Map<String, List<Signal>>) {
            Log.d(TAG, "SignalRepositoryListener onLatest")
            // UNDISPATCHED starts the send on the callback's thread right away, so sends from
            // successive callbacks begin in the order the callbacks came.
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                signalActor.send(Action.Packed(data))
            }
        }

        override fun onInformation(information: AdditionalInformation) {
            Log.d(TAG, "SignalRepositoryListener onInformation")
            // Information of any other type is dropped without notice.
            if (information !is Signal) return
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                signalActor.send(Action.Realtime(information))
            }
        }

        override fun onSubscribed() {
            Log.d(TAG, "SignalRepositoryListener onSubscribed")
            //清空次數
            retryCount = 0
        }

        override fun onSubscribeFailed() {
            //訂閱失敗
            Log.d(TAG, "SignalRepositoryListener onSubscribeFailed")
            // The check reads the old value: counts 0, 1 and 2 each schedule a retry 30 seconds
            // later, and from 3 on nothing more is tried until onSubscribed resets the count.
            if (retryCount++ < 3) {
                computeScope.launch {
                    delay(30 * 1000)
                    signalSubscribeUseCase(
                        this@InnerSignalRepositoryListener,
                        Signal::class,
                        ProviderType.I_REALTIME_PROVIDER,
                        SIGNAL_KEY_NAME_PATH,
                        channelId
                    )
                }
            }
        }

        /**
         * Errors are only logged; no retry or listener notice follows.
         */
        override fun onError(throwable: Throwable) {
            Log.d(TAG, "InnerSignalRepositoryListener onError ${throwable.message}")
        }
    }
}
