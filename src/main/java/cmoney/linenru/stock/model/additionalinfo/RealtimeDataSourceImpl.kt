/*
 * Builds one data source that answers every additional-information query by handing it to a single
 * delegate. All-item and target queries go through wrappers that combine the config helper, the
 * websocket source and the wrapped source, and signals go through a wrapper built from the
 * websocket and wrapped sources. Multiple-key and other-query lookups use wrappers around the
 * wrapped source alone, while previous-day queries and target finding call the wrapped source
 * directly. Each clear call goes to the same delegate as its matching fetch, so a clear reaches
 * the object that answered that query.
 */
package cmoney.linenru.stock.model.additionalinfo

import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllWithUpdateGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetFinder
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetWithUpdateGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Implements eleven interfaces by routing each call to one private delegate. The constructor
 * parameters are not stored as properties and are used only in the field initializers below. The
 * same otherSource instance backs every delegate, so the wrapped paths and the direct paths share
 * one underlying source.
 */
class RealtimeDataSourceImpl(
    configHelper: AdditionalInformationConfigHelper,
    webSocketDataSource: AdditionalInformationWebSocketDataSource,
    otherSource: AdditionalInformationDataSource,
) : AdditionalInformationDataSource,
    AdditionalInformationAllGetter,
    AdditionalInformationTargetGetter,
    AdditionalInformationMultipleGetter,
    AdditionalInformationOtherQueryGetter,
    AdditionalInformationSignalGetter,
    AdditionalInformationPreviousAllGetter,
    AdditionalInformationPreviousTargetGetter,
    AdditionalInformationPreviousMultipleGetter,
    AdditionalInformationPreviousOtherQueryGetter,
    AdditionalInformationTargetFinder {

    /**
     * allGetter and targetGetter are the only delegates built with configHelper. Here otherSource
     * is passed in the allGetter role, as the base that the wrapper builds on.
     */
    private val allGetter =
        AdditionalInformationAllWithUpdateGetterImpl(
            configHelper = configHelper,
            webSocketDataSource = webSocketDataSource,
            allGetter = otherSource
        )
    /**
     * Mirrors allGetter, but otherSource fills the targetGetter role, so getTarget and
     * onClearTarget share this one instance.
     */
    private val targetGetter =
        AdditionalInformationTargetWithUpdateGetterImpl(
            configHelper = configHelper,
            webSocketDataSource = webSocketDataSource,
            targetGetter = otherSource
        )
    /**
     * Built without the websocket source, so multiple-key lookups get no websocket input from this
     * class.
     */
    private val multipleGetter =
        AdditionalInformationMultipleGetterImpl(
            multipleGetter = otherSource
        )
    /**
     * Like multipleGetter, this wraps only otherSource, with no config helper or websocket source.
     */
    private val otherQueryGetter =
        AdditionalInformationOtherQueryGetterImpl(
            otherQueryGetter = otherSource
        )
    /**
     * Takes the websocket source but not configHelper, so signal fetching does not depend on the
     * config helper passed to this class.
     */
    private val signalGetter =
        AdditionalInformationSignalGetterImpl(
            webSocketDataSource = webSocketDataSource,
            signalGetter = otherSource
        )

    // Previous-day data and target lookup are served directly by the wrapped source.
    private val previousAllSource: AdditionalInformationDataSource = otherSource
    /**
     * Each previous-day field holds the same reference as otherSource. The separate fields name
     * which interface each call path serves.
     */
    private val previousTargetSource: AdditionalInformationDataSource = otherSource
    private val previousMultipleSource: AdditionalInformationDataSource = otherSource
    private val previousOtherQuerySource: AdditionalInformationDataSource = otherSource
    /**
     * findTarget reaches otherSource with no wrapper in between.
     */
    private val targetFinder: AdditionalInformationDataSource = otherSource

    /**
     * Non-suspending, so it can be called outside a coroutine. It returns the wrapped source's
     * string unchanged.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String =
        targetFinder.findTarget(typeKClass, information)

    /**
     * The Result comes back from allGetter unchanged, so a failure there reaches the caller as a
     * failed Result and not as a thrown error from this method.
     */
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        allGetter.getAll(typeKClass, processingSteps, strategy)

    /**
     * Arguments pass through in the same order. keyNamePath and value are handed to the delegate
     * without any checks here.
     */
    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        multipleGetter.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)

    /**
     * requestType, responseType and value go to otherQueryGetter without any parsing here.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        otherQueryGetter.getOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)

    /**
     * Goes straight to otherSource. The previous-day paths never touch the websocket source
     * through this class.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        previousAllSource.getPreviousAll(typeKClass, processingSteps, strategy)

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        previousMultipleSource.getPreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        previousOtherQuerySource.getPreviousOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        previousTargetSource.getPreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy)

    /**
     * Takes channel names instead of a type. The delegate's map, keyed by channel, is returned
     * without filtering, so for example an empty channels list is passed on as-is.
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> =
        signalGetter.getSignal(channels, strategy)

    /**
     * Uses the same targetGetter that onClearTarget calls, so a fetch and its clear stay on one
     * delegate.
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        targetGetter.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)

    /**
     * Paired with getAll through allGetter. Routing this clear to a different delegate than getAll
     * would leave the two operating on different objects.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) =
        allGetter.onClearAll(typeKClass, payloads)

    /**
     * Paired with getMultiple through multipleGetter. The payloads list is passed on without
     * changes.
     */
    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) =
        multipleGetter.onClearMultiple(typeKClass, payloads)

    /**
     * Paired with getOtherQuery through otherQueryGetter.
     */
    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) =
        otherQueryGetter.onClearOtherQuery(typeKClass, payloads)

    /**
     * Previous-day clears go directly to otherSource, the same object that served getPreviousAll.
     */
    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) =
        previousAllSource.onClearPreviousAll(typeKClass, payloads)

    /**
     * Same pairing as getPreviousMultiple, which also resolves to otherSource.
     */
    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) =
        previousMultipleSource.onClearPreviousMultiple(typeKClass, payloads)

    /**
     * Same pairing as getPreviousOtherQuery.
     */
    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) =
        previousOtherQuerySource.onClearPreviousOtherQuery(typeKClass, payloads)

    /**
     * Same pairing as getPreviousTarget.
     */
    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) =
        previousTargetSource.onClearPreviousTarget(typeKClass, payloads)

    /**
     * Keyed by channels and not by a type, matching getSignal on the same signalGetter.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) =
        signalGetter.onClearSignal(channels, payloads)

    /**
     * Paired with getTarget through targetGetter.
     */
    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) =
        targetGetter.onClearTarget(typeKClass, payloads)
}
