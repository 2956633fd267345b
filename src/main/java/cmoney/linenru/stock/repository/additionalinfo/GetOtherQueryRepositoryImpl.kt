/*
 * Keeps a list of subscribers to additional-information queries and passes them data from a
 * one-shot API fetch and from a realtime subscription. The subscriber list is changed and read
 * only inside one actor coroutine, so all changes and notifications go through its channel one
 * message at a time. subscribe queues the subscriber for the actor, then opens a realtime
 * subscription and starts an API fetch for the subscriber's dataType. Realtime updates reach the
 * shared listener and are forwarded to the actor as messages. Each notification goes to every
 * subscriber in the list, whatever its dataType.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.AdditionalInformationException
import cmoney.linenru.stock.model.data.GetOtherQueryDataType
import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationOtherQueryListener
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryAfterSubscribeOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class GetOtherQueryRepositoryImpl(
    private val getOtherQueryUseCase: GetOtherQueryUseCase,
    private val subscribeOtherQueryUseCase: GetOtherQueryAfterSubscribeOtherQueryUseCase,
    private val unsubscribeUseCase: UnsubscribeUseCase,
    private val gson: Gson ,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : GetOtherQueryRepository {

    companion object {
        private const val TAG = "LinenruMarketUseCase"
    }

    /**
     * SupervisorJob keeps a failing child, such as a fetch that throws, from cancelling the scope
     * and the actor running in it.
     */
    private val computeScope: CoroutineScope =
        CoroutineScope(computeDispatcher + SupervisorJob())
    /**
     * Declared after computeScope because property initializers run in order, and the actor needs
     * the scope to start.
     */
    private val cacheAndNotifyActor: SendChannel<Action> = notifyListener(computeScope)
    /**
     * Touched only from the actor's loop. Being a list, it can hold the same subscriber more than
     * once.
     */
    private val subscribers: MutableList<GetOtherQuerySubscriber> = mutableListOf()

    /**
     * One listener instance serves every dataType and is also passed when unsubscribing. Only
     * onInformation forwards data; errors, latest lists and subscription status are only logged.
     */
    private val listener = object : AdditionalInformationOtherQueryListener {
        override fun onError(throwable: Throwable) {
            Logg.d(TAG, "onError ${throwable.localizedMessage}")
        }

        override fun onInformation(information: AdditionalInformation) {
            Logg.d(TAG, "onInformation $information")
            // UNDISPATCHED starts the coroutine on the callback's thread, so each send begins in
            // the order the callbacks arrive rather than when the dispatcher gets to it.
            computeScope.launch(start = CoroutineStart.UNDISPATCHED) {
                cacheAndNotifyActor.send(Action.OnRealtime(information))
            }
        }

        override fun onLatest(data: List<AdditionalInformation>) {
            Logg.d(TAG, "onLatest ${data.size}")
        }

        override fun onSubscribeFailed() {
            Logg.d(TAG, "onSubscribeFailed")
        }

        override fun onSubscribed() {
            Logg.d(TAG, "onSubscribed")
        }

    }

    /**
     * The actor takes one Action at a time from its channel, so list changes and notifications
     * never overlap.
     */
    private fun notifyListener(scope: CoroutineScope) =
        scope.actor<Action> {
            for (action in channel) {
                when (action) {
                    is Action.AddSubscriber -> {
                        val newSubscriber = action.newSubscriber
                        subscribers.add(newSubscriber)
                    }
                    is Action.OnRealtime -> {
                        notify(subscribers, action.data)
                    }
                    is Action.OnApi -> {
                        notify(subscribers, action.data)
                    }
                    is Action.Unsubscribe -> {
                        // remove drops only the first equal entry. With A and B both of type X,
                        // removing A leaves B, so X stays subscribed; removing B then calls
                        // unsubscribeGetOtherQuery for X.
                        subscribers.remove(action.subscriber)
                        val dataType = action.subscriber.dataType
                        if (subscribers.none { it.dataType == dataType }) {
                            unsubscribeGetOtherQuery(dataType)
                        }
                    }
                    is Action.OnException -> {
                        notify(subscribers, action.exception)
                    }
                }
            }
        }

    private fun notify(
        subscribers: List<GetOtherQuerySubscriber>,
        additionalInformation: AdditionalInformation
    ) {
        subscribers.forEach { subscriber ->
            subscriber.onRealtimeData(additionalInformation)
        }
    }

    private fun notify(
        subscribers: List<GetOtherQuerySubscriber>,
        additionalInformationException: AdditionalInformationException
    ) {
        subscribers.forEach { subscriber ->
            subscriber.onException(additionalInformationException)
        }
    }

    override fun subscribe(subscriber: GetOtherQuerySubscriber) {
        // The add is sent asynchronously, while the realtime subscription and fetch below start at
        // once on the caller's thread. Each call opens them again, even for a dataType that is
        // already subscribed.
        computeScope.launch {
            cacheAndNotifyActor.send(
                Action.AddSubscriber(
                    newSubscriber = subscriber
                )
            )
        }
        subscribeLinenruMarketLight(subscriber.dataType)
    }

    private fun getOtherQueryApi(dataType: GetOtherQueryDataType) {
        computeScope.launch {
            val result = getOtherQueryUseCase.invoke(
                kClazz = dataType.kClazz,
                requestType = dataType.requestType,
                responseType = dataType.responseType,
                filterKeys = dataType.jsonValueCommKey,
                processingSteps = listOf(),
                cacheStrategy = dataType.cacheStrategy,
            )
            // A success whose list is empty still reaches subscribers, as an exception. Otherwise
            // only the first item of a non-empty list is delivered.
            if (result.isSuccess) {
                val list = result.getOrThrow()
                val information = list.firstOrNull()
                Logg.d(TAG, "燈號api $list")
                if (information == null) {
                    cacheAndNotifyActor.send(Action.OnException(
                        exception = AdditionalInformationException(
                            dataTypeKClass = dataType.kClazz,
                            throwable = Throwable("null value from \'getOtherQueryUseCase\'"),
                        )
                    ))
                }
                else {
                    cacheAndNotifyActor.send(
                        Action.OnApi(information)
                    )
                }
            }
            // A Result is either success or failure, so exactly one of this branch and the success
            // branch sends an action.
            val error = result.exceptionOrNull()
            if (error != null) {
                cacheAndNotifyActor.send(
                    Action.OnException(
                        AdditionalInformationException(
                            dataType.kClazz,
                            error
                        )
                    )
                )
            }
        }
    }

    private fun subscribeLinenruMarketLight(dataType: GetOtherQueryDataType) {
        subscribeOtherQueryUseCase.invoke(
            listener = listener,
            kClazz = dataType.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            processingSteps = listOf(),
            clientId = "",
            requestType = dataType.requestType,
            responseType = dataType.responseType,
            filterKeys = gson.toJson(listOf(dataType.jsonValueCommKey)),
            cutKeys = emptyList(),
            cacheStrategy = dataType.cacheStrategy
        )
        // The fetch supplies an initial value, and realtime pushes follow. Both reach subscribers
        // through onRealtimeData.
        getOtherQueryApi(dataType)
    }

    override fun unsubscribe(subscriber: GetOtherQuerySubscriber) {
        computeScope.launch {
            cacheAndNotifyActor.send(Action.Unsubscribe(subscriber))
        }
        // The actor unsubscribes the subscriber's own dataType query once no remaining
        // subscriber uses that dataType.
    }

    /**
     * Runs on the actor's coroutine, and only after the last subscriber of this dataType has been
     * removed.
     */
    private fun unsubscribeGetOtherQuery(
        dataType: GetOtherQueryDataType
    ) {
        unsubscribeUseCase.invoke(
            listener = listener,
            kClazz = dataType.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            processingSteps = listOf(),
            clientId = ""
        )
    }

    /**
     * Messages the actor handles. OnApi and OnRealtime are handled the same way, and only their
     * origin differs.
     */
    private sealed class Action {
        class AddSubscriber(val newSubscriber: GetOtherQuerySubscriber) : Action()

        class Unsubscribe(val subscriber: GetOtherQuerySubscriber) : Action()

        class OnApi(val data: AdditionalInformation) : Action()

        class OnRealtime(val data: AdditionalInformation) : Action()

        class OnException(val exception: AdditionalInformationException) : Action()
    }
}
