/*
 * Wraps another data source with an in-memory cache whose keys are lists: the first element is a
 * kind tag, and the rest are the query's arguments, including the cache strategy. Each read builds
 * its key and hands it, with the type and strategy, to the cache along with a lambda that calls
 * the wrapped source. Before their lookup, the "all" and "target" reads register this object with
 * the socket source for the type, and pushed items are offered only to keys of those two kinds.
 * Clears remove matching keys and then forward the same call.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Keeps the answers of [remoteDataSource] in memory until their cache strategy expires. The kept
 * answers of getAll and getTarget follow the real-time pushes of their type from
 * [extraInformationWebSocketDataSource]; the others are kept as fetched. A clear drops the kept
 * answers of the type and is handed on.
 */
class AdditionalInformationMemoryDataSourceImpl(
    private val extraInformationWebSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val remoteDataSource: AdditionalInformationDataSource,
) : AdditionalInformationDataSource, AdditionalInformationSocketReceiver {

    /**
     * Shared by every query kind and told apart only by key. key[0] is the kind tag, and except
     * for signals key[1] is the type's KClass.
     */
    private val cache = MemoryInformationCache()
    /**
     * Guards only the registered set; cache calls are made outside this lock.
     */
    private val mutex = Mutex()
    /**
     * Types already registered with the socket source; a type is added once and never removed
     * here.
     */
    private val registered = mutableSetOf<KClass<*>>()

    /**
     * Registers at most once per type, because add returns false for a type already in the set.
     * Holding the mutex keeps two concurrent first reads of the same type from both registering.
     */
    private suspend fun follow(typeKClass: KClass<*>) {
        mutex.withLock {
            if (registered.add(typeKClass)) extraInformationWebSocketDataSource.register(typeKClass, this)
        }
    }

    /**
     * The pushed item's runtime class gives the type, and its target comes from the wrapped
     * source's finder. appliesTo accepts any key tagged "all" or "target", whatever type it holds,
     * and appendNew is true only for "all" keys. Keys of the "multiple", "other", "signal" and
     * previous-day kinds are never offered the item.
     */
    override suspend fun onInformation(information: AdditionalInformation) {
        val typeKClass = information::class
        cache.update(
            information,
            targetOf = { remoteDataSource.findTarget(typeKClass, it) },
            appliesTo = { key -> key is List<*> && (key[0] == "all" || key[0] == "target") },
            appendNew = { key -> key is List<*> && key[0] == "all" }
        )
    }

    /**
     * Registration runs on hits as well as misses. Steps and strategy are in the key, so the same
     * type read with another strategy is kept as a separate entry.
     */
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        follow(typeKClass)
        return cache.get(listOf("all", typeKClass, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getAll(typeKClass, processingSteps, strategy)
        }
    }

    /**
     * Keys compare as lists, so path ["a", "b"] with value "x" and path ["a"] with value "x" are
     * separate entries.
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        follow(typeKClass)
        return cache.get(listOf("target", typeKClass, keyNamePath, value, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
        }
    }

    /**
     * No register call is made, so this entry changes only through the cache's own expiry or
     * onClearMultiple.
     */
    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(listOf("multiple", typeKClass, keyNamePath, value, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
        }

    /**
     * Keyed by requestType and responseType as well as value, and, like getMultiple, not
     * registered with the socket source.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(listOf("other", typeKClass, requestType, responseType, value, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        }

    /**
     * Each channel is kept and fetched on its own, with the channel in key[1] instead of a type,
     * and a channel missing from the wrapped answer reads as empty. For channels ["a", "b"], the
     * keys ["signal", "a", strategy] and then ["signal", "b", strategy] are used. getOrThrow
     * inside runCatching makes one failing channel fail the whole map, and filterIsInstance drops
     * kept items that are not Signal.
     */
    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> =
        runCatching {
            channels.associateWith { channel ->
                cache.get(listOf("signal", channel, strategy), Signal::class, strategy) {
                    remoteDataSource.getSignal(listOf(channel), strategy).map { it[channel].orEmpty() }
                }.getOrThrow().filterIsInstance<Signal>()
            }
        }

    /**
     * Previous-day kinds have their own tags, so "previousAll" never collides with "all" for the
     * same arguments, and none of them is registered.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(listOf("previousAll", typeKClass, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getPreviousAll(typeKClass, processingSteps, strategy)
        }

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(listOf("previousTarget", typeKClass, keyNamePath, value, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getPreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
        }

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(listOf("previousMultiple", typeKClass, keyNamePath, value, processingSteps, strategy), typeKClass, strategy) {
            remoteDataSource.getPreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
        }

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cache.get(
            listOf("previousOther", typeKClass, requestType, responseType, value, processingSteps, strategy),
            typeKClass,
            strategy
        ) {
            remoteDataSource.getPreviousOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        }

    /**
     * Not cached: the wrapped source computes the target on every call.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String =
        remoteDataSource.findTarget(typeKClass, information)

    /**
     * Matches only the tag and key[1]. clearKind("all", T) drops every ["all", T, steps, strategy]
     * entry, whatever its steps or strategy, and leaves other kinds and types alone.
     */
    private suspend fun clearKind(kind: String, typeKClass: KClass<*>) =
        cache.clearKeys { key -> key is List<*> && key[0] == kind && key[1] == typeKClass }

    /**
     * The local entries are removed first, then the call goes on with its payloads unchanged, and
     * every clear below keeps this order.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("all", typeKClass)
        remoteDataSource.onClearAll(typeKClass, payloads)
    }

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("target", typeKClass)
        remoteDataSource.onClearTarget(typeKClass, payloads)
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("multiple", typeKClass)
        remoteDataSource.onClearMultiple(typeKClass, payloads)
    }

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("other", typeKClass)
        remoteDataSource.onClearOtherQuery(typeKClass, payloads)
    }

    /**
     * Signal keys hold a channel in key[1], so clearKind cannot match them. A key is dropped when
     * its channel is in channels, under any strategy.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        cache.clearKeys { key -> key is List<*> && key[0] == "signal" && key[1] in channels }
        remoteDataSource.onClearSignal(channels, payloads)
    }

    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("previousAll", typeKClass)
        remoteDataSource.onClearPreviousAll(typeKClass, payloads)
    }

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("previousTarget", typeKClass)
        remoteDataSource.onClearPreviousTarget(typeKClass, payloads)
    }

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("previousMultiple", typeKClass)
        remoteDataSource.onClearPreviousMultiple(typeKClass, payloads)
    }

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        clearKind("previousOther", typeKClass)
        remoteDataSource.onClearPreviousOtherQuery(typeKClass, payloads)
    }
}
