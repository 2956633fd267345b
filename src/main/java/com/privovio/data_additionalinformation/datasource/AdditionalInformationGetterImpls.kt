/*
 * Wraps the additional-information getters with a MemoryInformationCache keyed by the full query,
 * passing the wrapped getter's own call as the loader. For the all, target and signal kinds it
 * also keeps cached lists current from websocket pushes. A getter first registers itself as the
 * receiver of its type's push sources (once per type, or once in all for signals), then serves the
 * query. Pushes arrive through onInformation and patch kept lists by target. onClear* empties this
 * cache for the type before passing the clear down, so the wrapped getter clears its own copy as
 * well.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/** Registers [receiver] once per type for that type's push sources. */
private class SourceRegistration(
    private val configHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
) {
    /**
     * Serialises ensure so that two concurrent first calls for one type cannot both register the
     * receiver.
     */
    private val mutex = Mutex()
    private val registered = mutableSetOf<KClass<*>>()

    /**
     * The return inside withLock leaves ensure and releases the lock. If the config lookup or a
     * register call throws, the type is not recorded, so the next getter call tries again; a type
     * with no sources is recorded without registering anything.
     */
    suspend fun ensure(typeKClass: KClass<*>, receiver: AdditionalInformationSocketReceiver) {
        mutex.withLock {
            if (typeKClass in registered) return
            configHelper.requireConfig(typeKClass).sources.forEach { webSocketDataSource.register(it, receiver) }
            registered += typeKClass
        }
    }
}

/**
 * getAll kept in memory per query until its cache strategy expires; kept lists follow the pushes of
 * their type (an item replaces the one with its target, or is added).
 */
class AdditionalInformationAllWithUpdateGetterImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val allGetter: AdditionalInformationAllGetter,
) : AdditionalInformationAllGetter, AdditionalInformationSocketReceiver {

    /**
     * Each wrapper owns its cache and registration, so the all wrapper and the target wrapper
     * register separately for the same type.
     */
    private val cache = MemoryInformationCache()
    private val registration = SourceRegistration(configHelper, webSocketDataSource)

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Registration comes before the cache read, so pushes arriving after the first load patch
        // the cached list.
        registration.ensure(typeKClass, this)
        // The key holds every argument, so calls differing only in processing steps or strategy
        // are kept apart; typeKClass is passed on its own as well, and clear(typeKClass) in
        // onClearAll removes this type's entries.
        return cache.get(listOf("all", typeKClass, processingSteps, strategy), typeKClass, strategy) {
            allGetter.getAll(typeKClass, processingSteps, strategy)
        }
    }

    /**
     * This cache is emptied first and the wrapped getter next, so the next getAll misses here and
     * reaches a getter that has also been cleared.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        cache.clear(typeKClass)
        allGetter.onClearAll(typeKClass, payloads)
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        // Each item's target comes from its type's config. The trailing { true }, against { false
        // } in the target wrapper, is the only difference between the two push paths; per the
        // class comments, here an item with an unseen target is added.
        cache.update(information, { configHelper.requireConfig(information::class).targetFinder.getTarget(it) }) { true }
    }
}

/**
 * getTarget kept in memory per query until its cache strategy expires; a push replaces the kept item
 * with its target (a list holding no item of that target is left alone).
 */
class AdditionalInformationTargetWithUpdateGetterImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val targetGetter: AdditionalInformationTargetGetter,
) : AdditionalInformationTargetGetter, AdditionalInformationSocketReceiver {

    private val cache = MemoryInformationCache()
    private val registration = SourceRegistration(configHelper, webSocketDataSource)

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        registration.ensure(typeKClass, this)
        // keyNamePath and value are in the key, so each distinct target query has its own entry.
        return cache.get(listOf("target", typeKClass, keyNamePath, value, processingSteps, strategy), typeKClass, strategy) {
            targetGetter.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
        }
    }

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        cache.clear(typeKClass)
        targetGetter.onClearTarget(typeKClass, payloads)
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        // With { false }, a pushed item whose target is absent from a kept list is not added to
        // it.
        cache.update(information, { configHelper.requireConfig(information::class).targetFinder.getTarget(it) }) { false }
    }
}

/** getMultiple kept in memory per query until its cache strategy expires. */
class AdditionalInformationMultipleGetterImpl(
    private val multipleGetter: AdditionalInformationMultipleGetter,
) : AdditionalInformationMultipleGetter {
    private val cache = MemoryInformationCache()

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(listOf("multiple", typeKClass, keyNamePath, value, processingSteps, strategy), typeKClass, strategy) {
            // No push receiver here, so a kept series changes only by expiry or onClearMultiple.
            multipleGetter.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
        }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        cache.clear(typeKClass)
        multipleGetter.onClearMultiple(typeKClass, payloads)
    }
}

/** getOtherQuery kept in memory per query until its cache strategy expires. */
class AdditionalInformationOtherQueryGetterImpl(
    private val otherQueryGetter: AdditionalInformationOtherQueryGetter,
) : AdditionalInformationOtherQueryGetter {
    private val cache = MemoryInformationCache()

    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(
            listOf("other", typeKClass, requestType, responseType, value, processingSteps, strategy),
            typeKClass,
            strategy
        ) {
            // requestType and responseType are both in the key, so the same value asked two ways
            // is cached twice.
            otherQueryGetter.getOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        }

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        cache.clear(typeKClass)
        otherQueryGetter.onClearOtherQuery(typeKClass, payloads)
    }
}

/**
 * Signals kept in memory per channel until the cache strategy expires; a pushed signal replaces the
 * kept signal of its stock on its channel, or is added to it.
 */
class AdditionalInformationSignalGetterImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val signalGetter: AdditionalInformationSignalGetter,
) : AdditionalInformationSignalGetter, AdditionalInformationSocketReceiver {

    private val cache = MemoryInformationCache()
    private val mutex = Mutex()
    /**
     * One flag for the whole wrapper, since Signal::class is the only source it registers.
     */
    private var registered = false

    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> {
        mutex.withLock {
            if (!registered) {
                webSocketDataSource.register(Signal::class, this)
                registered = true
            }
        }
        // Each channel is loaded and cached on its own, so asking for [a, b] after [a] reuses a
        // and fetches only b. getOrThrow inside runCatching turns the first failing channel into a
        // failure of the whole call; duplicate channels collapse into one map key, and an empty
        // list gives an empty map.
        return runCatching {
            channels.associateWith { channel ->
                cache.get(listOf("signal", channel, strategy), Signal::class, strategy) {
                    // A channel missing from the answer is cached as an empty list.
                    signalGetter.getSignal(listOf(channel), strategy).map { it[channel].orEmpty() }
                }.getOrThrow().filterIsInstance<Signal>()
            }
        }
    }

    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        // Matches the key layout built in getSignal, with element 0 the tag and element 1 the
        // channel; entries of other channels stay.
        cache.clearKeys { key -> key is List<*> && key[0] == "signal" && key[1] in channels }
        signalGetter.onClearSignal(channels, payloads)
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        if (information !is Signal) return
        // Compares element 1 of each key, the channel in getSignal's key, with the pushed signal's
        // channel; commKey identifies the kept signal it replaces.
        val ofChannel = { key: Any -> key is List<*> && key[1] == information.channelId }
        cache.update(information, { (it as Signal).commKey }, ofChannel, ofChannel)
    }
}
