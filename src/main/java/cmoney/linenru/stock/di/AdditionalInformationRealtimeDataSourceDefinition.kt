/*
 * Builds a source that pairs the shared WebSocket source and config helper with the web source
 * bound under WEB_QUALIFIER, with no memory or disk cache layer in this wiring.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.additionalinfo.RealtimeDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implement [AdditionalInformationDataSource] 具備遠端獲取、即時資料
 */
internal object AdditionalInformationRealtimeDataSourceDefinition : (Scope, DefinitionParameters) -> AdditionalInformationDataSource {

    override operator fun invoke(
            factory: Scope,
            parameters: DefinitionParameters
    ): AdditionalInformationDataSource {
        // The socket source is the base-module singleton, so this instance shares its socket with
        // any cached source built from the same container.
        return RealtimeDataSourceImpl(
                configHelper = factory.get(),
                webSocketDataSource = factory.get(),
                otherSource = factory.get(
                        qualifier = WEB_QUALIFIER
                )
        )
    }
}
