/*
 * Maps each query to one web service call. The call passes the type's config name (for other
 * queries, the given request and response types), its property list, and an isPrevious flag that
 * separates current and previous-day variants. Each current and previous pair shares one private
 * fetch that differs only in that flag. A service failure, a config lookup error and a parse error
 * all come back as a failed Result rather than a throw.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Fetches every query from the additional information web service: it asks for the type's wire name
 * and columns (the config's property list) and parses each answered row with the type's parser.
 * Nothing is kept, so the clears have nothing to do and the cache strategy is not used here; the
 * service takes no processing steps (the app asks for none).
 */
class AdditionalInformationWebDataSourceImpl(
    private val helper: AdditionalInformationConfigHelper,
    private val revisitWeb: AdditionalInformationRevisitWeb,
) : AdditionalInformationDataSource {

    /** Parses each answered row; a missing cell reads as empty. */
    private fun parse(typeKClass: KClass<*>, rows: List<List<String?>>): List<AdditionalInformation> {
        // A row [null, "5"] reaches the parser as ["", "5"].
        val parser = helper.requireConfig(typeKClass).parser
        return rows.map { row -> parser.parse(row.map { it.orEmpty() }) }
    }

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = fetchAll(typeKClass, processingSteps, isPrevious = false)

    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = fetchAll(typeKClass, processingSteps, isPrevious = true)

    /**
     * getOrThrow inside runCatching turns a failed service Result into this call's failure, and
     * mapCatching then catches parser exceptions as well.
     */
    private suspend fun fetchAll(typeKClass: KClass<*>, processingSteps: List<ProcessingStep>, isPrevious: Boolean) =
        runCatching {
            val config = helper.requireConfig(typeKClass)
            revisitWeb.getAll(config.name, config.propertyList, isPrevious).getOrThrow()
        }.mapCatching { parse(typeKClass, it) }

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = fetchTarget(typeKClass, keyNamePath, value, processingSteps, false)

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = fetchTarget(typeKClass, keyNamePath, value, processingSteps, true)

    /**
     * keyNamePath and value are sent unchanged, and the property list names the columns wanted
     * back.
     */
    private suspend fun fetchTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        isPrevious: Boolean
    ) = runCatching {
        val config = helper.requireConfig(typeKClass)
        revisitWeb.getTarget(config.name, config.propertyList, keyNamePath, value, isPrevious)
            .getOrThrow()
    }.mapCatching { parse(typeKClass, it) }

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = fetchMultiple(typeKClass, keyNamePath, value, processingSteps, false)

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = fetchMultiple(typeKClass, keyNamePath, value, processingSteps, true)

    /**
     * The single value is sent as a one-element list, the form the service's multiple query takes.
     */
    private suspend fun fetchMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        isPrevious: Boolean
    ) = runCatching {
        val config = helper.requireConfig(typeKClass)
        revisitWeb.getMultiple(config.name, config.propertyList, keyNamePath, listOf(value), isPrevious)
            .getOrThrow()
    }.mapCatching { parse(typeKClass, it) }

    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        fetchOtherQuery(typeKClass, requestType, responseType, value, processingSteps, false)

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        fetchOtherQuery(typeKClass, requestType, responseType, value, processingSteps, true)

    /**
     * The service is addressed by requestType and responseType rather than the config name; the
     * config supplies only the columns and the parser.
     */
    private suspend fun fetchOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        isPrevious: Boolean
    ) = runCatching {
        val config = helper.requireConfig(typeKClass)
        revisitWeb.getOtherQuery(requestType, responseType, config.propertyList, value, isPrevious)
            .getOrThrow()
    }.mapCatching { parse(typeKClass, it) }

    /**
     * All channels go in one call, and the map keeps whatever keys the service returns, so a
     * channel absent from the answer is absent from the result. Each parsed row is cast to Signal,
     * and a failing cast fails the whole Result.
     */
    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> =
        runCatching {
            val config = helper.requireConfig(Signal::class)
            revisitWeb.getSignal(channels, config.propertyList).getOrThrow()
                .mapValues { (_, rows) -> rows.map { row -> config.parser.parse(row.map { it.orEmpty() }) as Signal } }
        }

    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String =
        helper.requireConfig(typeKClass).targetFinder.getTarget(information)

    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) = Unit
    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) = Unit
    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) = Unit
}
