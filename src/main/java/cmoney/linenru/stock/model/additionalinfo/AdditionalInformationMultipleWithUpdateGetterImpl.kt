/*
 * Wraps a getter for lists of additional information with a memory cache that websocket updates
 * keep current. getMultiple first rejects classes the cache manager does not list. It then answers
 * from the cache while the entry is not expired. Otherwise it registers the websocket sources for
 * the class, drops the cached entry, fetches through the wrapped getter and stores the result only
 * if the fetch succeeded. A mutex guards the per-class registration map that all calls share.
 */
package cmoney.linenru.stock.model.additionalinfo

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * AdditionalInformationMultipleGetter interface implementation
 *
 * Deal with memory cache、websocket update
 *
 * @property configHelper config mapping helper
 * @property webSocketDataSource websocket connect interface
 * @property multipleGetter server get interface
 * @property cacheManagerMultiple memory cache manager
 * @property dispatcherProvider coroutine dispatcher provider
 */
class AdditionalInformationMultipleWithUpdateGetterImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val multipleGetter: AdditionalInformationMultipleGetter,
    private val cacheManagerMultiple: MemoryCacheMultipleReceiverManager,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : AdditionalInformationMultipleGetter {

    /**
     * Makes the check of the map and its update one step, so two concurrent expired calls for the
     * same class cannot both register its sources.
     */
    private val controlMutex: Mutex = Mutex()
    /**
     * A class is set to true only after every source in its config has been registered; if a
     * register call throws, the class stays unset and the next expired call tries again.
     */
    private val registerSourceIsSuccessMap = mutableMapOf<KClass<*>, Boolean>()

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // An unsupported class throws IllegalArgumentException to the caller instead of coming
        // back as a failed Result.
        require(typeKClass in cacheManagerMultiple.getSupportKClassList()) {
            "${typeKClass.simpleName.orEmpty()} not support this multiple memory cache"
        }
        val isExpired = cacheManagerMultiple.isExpiredMultiple(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        if (isExpired.not()) {
            // An exception from the cache query becomes a failed Result instead of propagating.
            kotlin.runCatching {
                cacheManagerMultiple.queryMultiple(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy
                )
            }
        } else {
            // Registration comes before the fetch, so the cache manager is already a receiver for
            // the config's sources when fresh data is inserted.
            registerWebSocketSource(typeKClass)
            // The stale entry is removed before fetching, so a failed fetch leaves nothing cached
            // for these arguments.
            cacheManagerMultiple.deleteMultiple(
                typeKClass,
                keyNamePath,
                value,
                processingSteps,
                strategy
            )
            val result =
                multipleGetter.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
            // A failed Result is returned unchanged and is never written to the cache.
            if (result.isSuccess) {
                cacheManagerMultiple.insertMultiple(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy,
                    result.getOrThrow()
                )
            }
            result
        }
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        // Clears the local cache before the wrapped getter is told about the same payloads.
        cacheManagerMultiple.clearMultiple(payloads)
        multipleGetter.onClearMultiple(typeKClass, payloads)
    }


    /**
     * Register websocket source (only register one time)
     *
     */
    private suspend fun registerWebSocketSource(
        typeKClass: KClass<*>
    ) {
        withContext(dispatcherProvider.compute()) {
            // The config is read before the lock is taken, so the lock covers only the check and
            // the registration.
            val config = configHelper.getConfig(typeKClass)
            controlMutex.withLock {
                if (registerSourceIsSuccessMap[typeKClass] != true) {
                    config.sources.forEach {
                        webSocketDataSource.register(
                            it,
                            cacheManagerMultiple
                        )
                        // The wrapped getter receives socket updates for each source only when it
                        // also implements the receiver interface.
                        if (multipleGetter is AdditionalInformationSocketReceiver) {
                            webSocketDataSource.register(
                                it,
                                multipleGetter
                            )
                        }
                    }
                    registerSourceIsSuccessMap[typeKClass] = true
                }
            }
        }
    }
}
