// Stand-in for the maker's real-time market data domain: the use cases, each handing on to the
// AdditionalInformationRepository it was built with.
package com.privovio.domain_additionalinformation.usecase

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class GetAllUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(
        kClazz: KClass<*>,
        processStepList: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = repository.getAll(kClazz, processStepList, cacheStrategy)
}

class GetTargetUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(
        kClazz: KClass<*>,
        keyNamePath: List<String>,
        createJsonFilterString: String,
        processStepList: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        repository.getTarget(kClazz, keyNamePath, createJsonFilterString, processStepList, cacheStrategy)
}

class GetMultipleUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(
        kClazz: KClass<*>,
        keyNamePath: List<String>,
        createJsonFilterString: String,
        processStepList: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        repository.getMultiple(kClazz, keyNamePath, createJsonFilterString, processStepList, cacheStrategy)
}

class GetOtherQueryUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(
        kClazz: KClass<*>,
        requestType: String,
        responseType: String,
        filterKeys: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        repository.getOtherQuery(kClazz, requestType, responseType, filterKeys, processingSteps, cacheStrategy)
}

class SignalUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> =
        repository.getSignal(channels, strategy)
}

class GetCommodityValidTimeUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(kClass: KClass<*>, commKey: String): Result<CommodityValidTime> =
        repository.getCommodityValidTime(kClass, commKey)
}

class SubscribeUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke(callback: AdditionalInformationAllListener, dataType: KClass<*>, providerType: ProviderType) =
        repository.subscribeAll(callback, dataType, providerType)

    operator fun invoke(
        listener: AdditionalInformationTargetListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        subscribeJsonFilterString: String
    ) = repository.subscribeTarget(listener, kClazz, providerType, keyNamePath, subscribeJsonFilterString)

    operator fun invoke(
        listener: AdditionalInformationOtherQueryListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String,
        requestType: String,
        responseType: String,
        filterKeys: String,
        cutKeys: List<String>
    ) = repository.subscribeOtherQuery(
        listener, kClazz, providerType, processingSteps, clientId, requestType, responseType, filterKeys, cutKeys
    )

    /** Signals: [kClazz] is Signal::class; [channelId] names the channel. */
    operator fun invoke(
        listener: AdditionalInformationSignalListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        channelId: String
    ) = repository.subscribeSignal(listener, providerType, keyNamePath, channelId)
}

class UnsubscribeUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke(callback: AdditionalInformationAllListener, dataType: KClass<*>, providerType: ProviderType) =
        repository.unsubscribeAll(callback, dataType, providerType)

    operator fun invoke(
        listener: AdditionalInformationTargetListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        createJsonFilterString: String
    ) = repository.unsubscribeTarget(listener, kClazz, providerType, keyNamePath, createJsonFilterString)

    operator fun invoke(
        listener: AdditionalInformationOtherQueryListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String
    ) = repository.unsubscribeOtherQuery(listener, kClazz, providerType, processingSteps, clientId)

    operator fun invoke(
        listener: AdditionalInformationSignalListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        channelId: String
    ) = repository.unsubscribeSignal(listener, providerType, keyNamePath, channelId)
}

/**
 * Subscribes to every item of a type, then fetches and hands the listener the full list (or the
 * error) without waiting for it.
 */
class GetAllAfterSubscribeAllUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val getAllUseCase: GetAllUseCase
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    operator fun invoke(
        callback: AdditionalInformationAllListener,
        dataType: KClass<*>,
        providerType: ProviderType,
        cacheStrategy: CacheStrategy
    ) {
        subscribeUseCase(callback, dataType, providerType)
        scope.launch {
            getAllUseCase(dataType, emptyList(), cacheStrategy)
                .onSuccess { callback.onLatest(it) }
                .onFailure { callback.onError(it) }
        }
    }
}

/** Subscribes to the items of one target, then hands the listener the current ones (or the error). */
class GetTargetAfterSubscribeTargetUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val getTargetUseCase: GetTargetUseCase
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    operator fun invoke(
        listener: AdditionalInformationTargetListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        createJsonFilterString: String,
        subscribeJsonFilterString: String,
        cacheStrategy: CacheStrategy
    ) {
        subscribeUseCase(listener, kClazz, providerType, keyNamePath, subscribeJsonFilterString)
        scope.launch {
            getTargetUseCase(kClazz, keyNamePath, createJsonFilterString, emptyList(), cacheStrategy)
                .onSuccess { listener.onLatest(it) }
                .onFailure { listener.onError(it) }
        }
    }
}

/** Subscribes to an other-query, then hands the listener its current answer (or the error). */
class GetOtherQueryAfterSubscribeOtherQueryUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val getOtherQueryUseCase: GetOtherQueryUseCase
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    operator fun invoke(
        listener: AdditionalInformationOtherQueryListener,
        kClazz: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String,
        requestType: String,
        responseType: String,
        filterKeys: String,
        cutKeys: List<String>,
        cacheStrategy: CacheStrategy
    ) {
        subscribeUseCase(listener, kClazz, providerType, processingSteps, clientId, requestType, responseType, filterKeys, cutKeys)
        scope.launch {
            getOtherQueryUseCase(kClazz, requestType, responseType, filterKeys, processingSteps, cacheStrategy)
                .onSuccess { listener.onLatest(it) }
                .onFailure { listener.onError(it) }
        }
    }
}

class SubscribeTimeEventNonFilterUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke(listener: TimeEventListener) = repository.subscribeTimeEventNonFilter(listener)
}

class UnsubscribeTimeEventNonFilterUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke(listener: TimeEventListener) = repository.unsubscribeTimeEventNonFilter(listener)
}

/** Only built by the app; it calls nothing on it. */
class SubscribeTimeEventUseCase(private val repository: AdditionalInformationRepository)

/** Only built by the app; it calls nothing on it. */
class UnsubscribeTimeEventUseCase(private val repository: AdditionalInformationRepository)
