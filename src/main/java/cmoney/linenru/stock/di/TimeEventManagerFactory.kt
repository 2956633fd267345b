/*
 * Builds TimeEventManagerImpl from three inputs: the config helper and cache database passed in,
 * and the web data source that supplies valid times.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import org.koin.java.KoinJavaComponent

/**
 * 建立負責資料是否過時的 [TimeEventManager]
 */
internal object TimeEventManagerFactory : (AdditionalInformationConfigHelper, CacheDatabase) -> TimeEventManager {

    /**
     * The valid times are read from the WEB_QUALIFIER source of the global Koin, which must
     * already be started with it.
     */
    override operator fun invoke(
            additionalInformationConfigHelper: AdditionalInformationConfigHelper,
            cacheDatabase: CacheDatabase
    ): TimeEventManager {
        // The WEB_QUALIFIER lookup happens on each invocation, so an instance of that source must
        // exist by then. Resolving it under any other qualifier would read valid times from a
        // different source.
        return TimeEventManagerImpl(
                target = KoinJavaComponent.getKoin().get<AdditionalInformationDataSource>(WEB_QUALIFIER),
                additionalInformationConfigHelper = additionalInformationConfigHelper,
                cacheDatabase = cacheDatabase
        )
    }
}
