/*
 * Builds a layered additional-information source by nesting three layers: an outer memory layer
 * that also takes the shared WebSocket source, a persistent layer that stores into the Room cache
 * and consults the time event manager, and innermost the web source bound under WEB_QUALIFIER.
 * Each layer receives the next one as its remoteDataSource.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMemoryDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implement [AdditionalInformationDataSource] 具備持久化、內存快取、遠端獲取資料
 */
internal object AdditionalInformationCachedDataSourceDefinition : (Scope, DefinitionParameters) -> AdditionalInformationDataSource {

    override operator fun invoke(
            factory: Scope,
            parameters: DefinitionParameters
    ): AdditionalInformationDataSource {
        return AdditionalInformationMemoryDataSourceImpl(
                extraInformationWebSocketDataSource = factory.get(),
                remoteDataSource = AdditionalInformationPersistentDataSourceImpl(
                        helper = factory.get(),
                        cacheDatabase = CacheDatabase.getInstance(factory.androidApplication()),
                        timeEventProvider = factory.get<TimeEventManager>(),
                        remoteDataSource = factory.get(
                                qualifier = WEB_QUALIFIER
                        )
                )
        )
    }
}
