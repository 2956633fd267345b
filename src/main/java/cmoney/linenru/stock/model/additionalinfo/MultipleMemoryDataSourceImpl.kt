/*
 * Routes each additional-information call of this data source to one of several collaborators
 * built around a single underlying source. Current-period all, target and multiple queries go to
 * getter wrappers built from the config helper, the websocket data source and that source.
 * Other-query and signal calls go to wrappers built from fewer inputs. Previous-period calls and
 * target finding go straight to the underlying source. Each clear method goes to the same object
 * as its matching get method, and the wrappers are built once, when the class is constructed.
 */
package cmoney.linenru.stock.model.additionalinfo

import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllWithUpdateGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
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
 * The constructor requires that otherSource also implements the all, target, multiple, other-query
 * and signal getter interfaces, because the property initialisers below cast it to each one. If
 * any of these casts fails, construction stops with a ClassCastException before any method can be
 * called.
 */
class MultipleMemoryDataSourceImpl(
    configHelper: AdditionalInformationConfigHelper,
    webSocketDataSource: AdditionalInformationWebSocketDataSource,
    cacheMultipleManager: MemoryCacheMultipleReceiverManager,
    otherSource:AdditionalInformationDataSource
)  :
    AdditionalInformationDataSource,
    AdditionalInformationAllGetter,
    AdditionalInformationTargetGetter,
    AdditionalInformationMultipleGetter,
    AdditionalInformationOtherQueryGetter,
    AdditionalInformationSignalGetter,
    AdditionalInformationPreviousAllGetter,
    AdditionalInformationPreviousTargetGetter,
    AdditionalInformationPreviousMultipleGetter,
    AdditionalInformationPreviousOtherQueryGetter,
    AdditionalInformationTargetFinder

{
    // Current-period "all" queries are served by a wrapper that combines the config helper and the
    // websocket data source with otherSource, which acts as its all getter.
    private val allGetter = AdditionalInformationAllWithUpdateGetterImpl(
        configHelper,
        webSocketDataSource,
        allGetter = otherSource as AdditionalInformationAllGetter
    )

    // Built like the all wrapper, but it takes otherSource as its target getter. Both getTarget
    // and onClearTarget use this single instance.
    private val targetGetter = AdditionalInformationTargetWithUpdateGetterImpl(
        configHelper,
        webSocketDataSource,
        targetGetter = otherSource as AdditionalInformationTargetGetter
    )

    // This is the only wrapper that also receives cacheMultipleManager. It is passed positionally,
    // so the argument order must match the constructor of
    // AdditionalInformationMultipleWithUpdateGetterImpl.
    private val multipleGetter = AdditionalInformationMultipleWithUpdateGetterImpl(
        configHelper,
        webSocketDataSource,
        otherSource as AdditionalInformationMultipleGetter,
        cacheMultipleManager
    )

    // Unlike the all, target and multiple wrappers, this one is given neither the config helper
    // nor the websocket data source. It wraps only otherSource as its other-query getter.
    private val otherQueryGetter = AdditionalInformationOtherQueryGetterImpl(
        otherQueryGetter = otherSource as AdditionalInformationOtherQueryGetter
    )

    // Receives the websocket data source but not the config helper, and uses otherSource as its
    // signal getter.
    private val signalGetter = AdditionalInformationSignalGetterImpl(
        webSocketDataSource,
        signalGetter = otherSource as AdditionalInformationSignalGetter
    )


    // The previous-period properties and findTargetSource all hold the same otherSource reference,
    // with no wrapper. The separate names show which call group uses each one, so changing one of
    // them changes only that group.
    private val previousAllSource = otherSource

    private val previousTargetSource = otherSource

    private val previousMultipleSource = otherSource

    private val previousOtherQuerySource = otherSource

    private val findTargetSource = otherSource


    // Gives the whole target-finding decision to the underlying source. Nothing here checks or
    // changes the string it returns.
    override fun findTarget(
        typeKClass: KClass<*>,
        information: AdditionalInformation
    ): String {
        return findTargetSource.findTarget(typeKClass,information)
    }

    // Clears through allGetter, the same object getAll reads through, rather than through
    // previousAllSource.
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        allGetter.onClearAll(typeKClass,payloads)
    }

    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) {
        previousAllSource.onClearPreviousAll(typeKClass,payloads)
    }

    // The typeKClass, processingSteps and strategy arguments are passed on in their original
    // order, and the wrapper's Result is returned unchanged. A failure inside the wrapper
    // therefore reaches the caller as a failed Result from this call.
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return allGetter.getAll(typeKClass,processingSteps,strategy)
    }

    // Previous-period data skips the websocket-backed wrapper and is read directly from
    // otherSource.
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return previousAllSource.getPreviousAll(typeKClass,processingSteps,strategy)
    }



    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        targetGetter.onClearTarget(typeKClass,payloads)
    }

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        previousTargetSource.onClearPreviousTarget(typeKClass,payloads)
    }

    // keyNamePath and value are passed on without any checks. An empty path or an empty value
    // reaches the wrapper exactly as the caller gave it.
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return targetGetter.getTarget(typeKClass,keyNamePath,value,processingSteps,strategy)
    }

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return previousTargetSource.getPreviousTarget(typeKClass,keyNamePath,value,processingSteps,strategy)
    }

    // Uses the same multipleGetter instance as getMultiple, the one built with
    // cacheMultipleManager.
    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        multipleGetter.onClearMultiple(typeKClass,payloads)
    }

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        previousMultipleSource.onClearPreviousMultiple(typeKClass,payloads)
    }

    // Has the same parameter list as getTarget but goes to the multiple wrapper, so a call placed
    // in the wrong group would go through a different wrapper.
    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return multipleGetter.getMultiple(typeKClass,keyNamePath,value,processingSteps,strategy)
    }

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return previousMultipleSource.getPreviousMultiple(typeKClass,keyNamePath,value,processingSteps,strategy)
    }

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        otherQueryGetter.onClearOtherQuery(typeKClass,payloads)
    }

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        previousOtherQuerySource.onClearPreviousOtherQuery(typeKClass,payloads)
    }

    // requestType, responseType and value are passed to the wrapper in the same order they are
    // declared here.
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return otherQueryGetter.getOtherQuery(typeKClass,requestType,responseType,value,processingSteps,strategy)
    }

    // The previous other-query call goes straight to otherSource with its six arguments in the
    // original order.
    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return previousOtherQuerySource.getPreviousOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy
        )
    }

    // Signals have no previous-period counterpart, so this is the only clear for them.
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        signalGetter.onClearSignal(channels,payloads)
    }

    // Takes the channel list and strategy, and returns the signal wrapper's map from channel
    // string to signal list without changing it.
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        return signalGetter.getSignal(channels,strategy)
    }


}
