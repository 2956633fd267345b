/*
 * Declares the query interfaces of the additional-information data layer, one per kind of query.
 * Each pairs a suspend get returning a Result of items with an onClear* hook that takes the type
 * (or the channels) and a list of payloads. The Previous variants repeat the four query shapes,
 * AdditionalInformationTargetFinder maps an item to its target, and
 * AdditionalInformationDataSource joins them all into one source. The in-memory wrappers implement
 * the all, target, multiple, other-query and signal interfaces by delegating to another
 * implementation of the same interface.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/** Every item of one type. onClear* drops whatever the getter keeps for that type. */
interface AdditionalInformationAllGetter {
    /**
     * The caching wrapper passes processingSteps and strategy through unchanged and also puts both
     * in its cache key.
     */
    suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * Wrappers clear their own copy and then call this on the getter they wrap.
     */
    suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>)
}

/** The items of one type whose field at keyNamePath equals value. */
interface AdditionalInformationTargetGetter {
    suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>)
}

/** A series of items (e.g. candles) selected by a request value. */
interface AdditionalInformationMultipleGetter {
    /**
     * Same parameters as getTarget; the caching wrapper keeps the two kinds of query in separate
     * caches.
     */
    suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>)
}

/** The answer of a query of another kind: requestType asked with value, answered as responseType. */
interface AdditionalInformationOtherQueryGetter {
    /**
     * value is the only free-form input; it goes into the cache key together with both type names.
     */
    suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>)
}

/** The signals of each channel. */
interface AdditionalInformationSignalGetter {
    /**
     * The caching wrapper asks for one channel at a time and treats a channel missing from the map
     * as having no signals.
     */
    suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>>

    /**
     * Takes channels rather than a type, since signals are cached per channel.
     */
    suspend fun onClearSignal(channels: List<String>, payloads: List<Any>)
}

/** The previous trading day's answer of getAll. */
interface AdditionalInformationPreviousAllGetter {
    suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>)
}

/**
 * Takes the same parameters as getTarget and, like the other Previous interfaces, has its own
 * clear hook.
 */
interface AdditionalInformationPreviousTargetGetter {
    suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>)
}

/**
 * Takes the same parameters as getMultiple, with its own clear hook.
 */
interface AdditionalInformationPreviousMultipleGetter {
    suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>)
}

/**
 * Takes the same parameters as getOtherQuery, with its own clear hook.
 */
interface AdditionalInformationPreviousOtherQueryGetter {
    suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>)
}

/** The target (usually the commodity key) of an item of one type. */
interface AdditionalInformationTargetFinder {
    /**
     * The result is non-null, so every item handed in must produce a target string.
     */
    fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String
}

/** A source answering every kind of query. */
interface AdditionalInformationDataSource :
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
