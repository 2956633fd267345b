/*
 * Builds an AdditionalInformationRepositoryImpl whose REST source is the binding registered under
 * STOCK_TICK_QUALIFIER, alongside the unqualified websocket and time event sources. The object
 * holds no state and constructs a new repository on each invocation. Whether Koin reuses that
 * result depends on how the definition is registered.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 建立 [AdditionalInformationRepository] instance
 */
internal object StockTickRepositoryDefinition :
        Function2<Scope, DefinitionParameters, AdditionalInformationRepository> {
    /**
     * Dropping the qualifier from the REST lookup would make Koin search for an unqualified
     * AdditionalInformationDataSource and not this binding.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationRepository {
        // 設置websocket source
        val websocketDataSource: AdditionalInformationWebSocketDataSource = scope.get()
        // 設置rest api source
        val restApiDataSource: AdditionalInformationDataSource = scope.get(STOCK_TICK_QUALIFIER)
        // 設置time event source
        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()

        return AdditionalInformationRepositoryImpl(
                websocketDataSource = websocketDataSource,
                restApiDataSource = restApiDataSource,
                timeEventDataSource = timeEventDataSource
        )
    }
}
