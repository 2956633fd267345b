// Stand-in for the maker's real-time market data domain: the repository the use cases hand on to
// (implemented by the project's own data_additionalinformation AdditionalInformationRepositoryImpl).
package com.privovio.domain_additionalinformation.repository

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
import kotlin.reflect.KClass

interface AdditionalInformationRepository {
    /** Every item of [kClass]. */
    suspend fun getAll(
        kClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /** The items of [kClass] whose field at [keyNamePath] equals [value]. */
    suspend fun getTarget(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /** The series of items of [kClass] selected by the request [value] at [keyNamePath]. */
    suspend fun getMultiple(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /** The answer of another query: [requestType] asked with [value], answered as [responseType]. */
    suspend fun getOtherQuery(
        kClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /** The signals of each of [channels]. */
    suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>>

    /** The trading window of [commKey], as type [kClass] (a [CommodityValidTime]). */
    suspend fun getCommodityValidTime(kClass: KClass<*>, commKey: String): Result<CommodityValidTime>

    fun subscribeAll(listener: AdditionalInformationAllListener, kClass: KClass<*>, providerType: ProviderType)
    fun unsubscribeAll(listener: AdditionalInformationAllListener, kClass: KClass<*>, providerType: ProviderType)

    /** [targets] lists the target values (a JSON array of them, or one value). */
    fun subscribeTarget(
        listener: AdditionalInformationTargetListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        targets: String
    )

    fun unsubscribeTarget(
        listener: AdditionalInformationTargetListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        targets: String
    )

    fun subscribeOtherQuery(
        listener: AdditionalInformationOtherQueryListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String,
        requestType: String,
        responseType: String,
        filterKeys: String,
        cutKeys: List<String>
    )

    fun unsubscribeOtherQuery(
        listener: AdditionalInformationOtherQueryListener,
        kClass: KClass<*>,
        providerType: ProviderType,
        processingSteps: List<ProcessingStep>,
        clientId: String
    )

    fun subscribeSignal(
        listener: AdditionalInformationSignalListener,
        providerType: ProviderType,
        keyNamePath: List<String>,
        channelId: String
    )

    fun unsubscribeSignal(
        listener: AdditionalInformationSignalListener,
        providerType: ProviderType,
        keyNamePath: List<String>,
        channelId: String
    )

    fun subscribeTimeEventNonFilter(listener: TimeEventListener)
    fun unsubscribeTimeEventNonFilter(listener: TimeEventListener)
}
