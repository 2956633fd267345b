/*
 * Maps each domain repository call onto one of three data sources. One-shot reads and the
 * valid-time lookup go to the REST data source, passing the given cache strategy; subscriptions go
 * to the websocket source, keyed by listener and class; non-filter time events go to the time
 * event source. Target and filter strings arrive as text and are turned into lists first. The text
 * is read as a JSON array of strings, and any other text is taken as one target. Unsubscribe calls
 * hand the websocket source only the listener and the class.
 */
package com.privovio.data_additionalinformation.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import com.privovio.domain_additionalinformation.model.AdditionalInformationOtherQueryListener
import com.privovio.domain_additionalinformation.model.AdditionalInformationSignalListener
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Queries go to [restApiDataSource], subscriptions to the real-time [websocketDataSource], time
 * events to [timeEventDataSource].
 */
class AdditionalInformationRepositoryImpl(
    private val websocketDataSource: AdditionalInformationWebSocketDataSource,
    private val restApiDataSource: AdditionalInformationDataSource,
    private val timeEventDataSource: AdditionalInformationTimeEventDataSource,
) : AdditionalInformationRepository {

    /**
     * Each getter hands its arguments through unchanged; whether a cached answer is used is left
     * to the strategy and the data source.
     */
    override suspend fun getAll(kClass: KClass<*>, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) =
        restApiDataSource.getAll(kClass, processingSteps, strategy)

    override suspend fun getTarget(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = restApiDataSource.getTarget(kClass, keyNamePath, value, processingSteps, strategy)

    override suspend fun getMultiple(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = restApiDataSource.getMultiple(kClass, keyNamePath, value, processingSteps, strategy)

    override suspend fun getOtherQuery(
        kClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = restApiDataSource.getOtherQuery(kClass, requestType, responseType, value, processingSteps, strategy)

    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy) =
        restApiDataSource.getSignal(channels, strategy)

    /** The valid time of [commKey], asked as the target of [kClass] under the key "CommKey". */
    override suspend fun getCommodityValidTime(kClass: KClass<*>, commKey: String): Result<CommodityValidTime> =
        restApiDataSource.getTarget(kClass, listOf("CommKey"), commKey, emptyList(), VALID_TIME_STRATEGY)
            .mapCatching { list ->
                list.filterIsInstance<CommodityValidTime>().firstOrNull { it.commKey == commKey }
                    ?: throw NoSuchElementException("no valid time of $commKey")
            }

    /**
     * Passes null as the target list, while target subscriptions pass a parsed list.
     */
    override fun subscribeAll(listener: AdditionalInformationAllListener, kClass: KClass<*>, providerType: ProviderType) =
        websocketDataSource.subscribe(listener, kClass, null)

    override fun unsubscribeAll(listener: AdditionalInformationAllListener, kClass: KClass<*>, providerType: ProviderType) =
        websocketDataSource.unsubscribe(listener, kClass)

    /**
     * "[\"A\",\"B\"]" becomes [A, B], and plain "A" becomes [A]. Text that Gson reads as null,
     * such as "null" or an empty string, falls back to the one-element list of that text, so ""
     * becomes [""].
     */
    override fun subscribeTarget(
        listener: AdditionalInformationTargetListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        targets: String
    ) = websocketDataSource.subscribe(listener, kClass, asTargets(targets))

    /**
     * Only the listener and the class reach the websocket source, so the targets given here do not
     * select what is removed.
     */
    override fun unsubscribeTarget(
        listener: AdditionalInformationTargetListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        targets: String
    ) = websocketDataSource.unsubscribe(listener, kClass)

    /**
     * The filter keys are parsed like targets and become the target list of the subscription.
     */
    override fun subscribeOtherQuery(
        listener: AdditionalInformationOtherQueryListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String,
        requestType: String,
        responseType: String,
        filterKeys: String,
        cutKeys: List<String>
    ) = websocketDataSource.subscribe(listener, kClass, asTargets(filterKeys))

    override fun unsubscribeOtherQuery(
        listener: AdditionalInformationOtherQueryListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String
    ) = websocketDataSource.unsubscribe(listener, kClass)

    /**
     * A signal subscription uses Signal as its class and the single channel id as its only target.
     */
    override fun subscribeSignal(
        listener: AdditionalInformationSignalListener,
        providerType: ProviderType,
        keyNamePath: List<String>,
        channelId: String
    ) = websocketDataSource.subscribe(listener, Signal::class, listOf(channelId))

    override fun unsubscribeSignal(
        listener: AdditionalInformationSignalListener,
        providerType: ProviderType,
        keyNamePath: List<String>,
        channelId: String
    ) = websocketDataSource.unsubscribe(listener, Signal::class)

    /**
     * Non-filter time events go to the time event source rather than the websocket.
     */
    override fun subscribeTimeEventNonFilter(listener: TimeEventListener) =
        timeEventDataSource.subscribeNonFilter(listener)

    override fun unsubscribeTimeEventNonFilter(listener: TimeEventListener) =
        timeEventDataSource.unsubscribeNonFilter(listener)

    /** A JSON array of targets, or one target. */
    private fun asTargets(value: String): List<String> =
        runCatching { Gson().fromJson<List<String>>(value, object : TypeToken<List<String>>() {}.type) }
            .getOrNull() ?: listOf(value)

    private companion object {
        // Strategy of every valid-time lookup; TimeEventManagerImpl uses the same Plus(1, MINUTES)
        // value for its reads.
        val VALID_TIME_STRATEGY = CacheStrategy.Plus(1, TimeUnit.MINUTES)
    }
}
