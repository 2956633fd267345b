/*
 * Creates the repository that StockCalculationRepositoryDefinition and SignalRepositoryDefinition
 * repeat exactly: REST data comes from REALTIME_QUALIFIER, and websocket and time event data are
 * looked up by type. Because the inputs are wired identically, any difference between those
 * repositories cannot come from this wiring.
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
 * 建立 [AdditionalInformationRepository] instance 實作
 */
internal object StockCommodityRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationRepository> {
    /**
     * Koin calls this with the scope as receiver, and each scope.get() takes its type from the
     * declared local type, so those annotations are what select the bindings.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationRepository {
        // 設置websocket source
        val websocketDataSource: AdditionalInformationWebSocketDataSource = scope.get()
        // 設置rest api source
        val restApiDataSource: AdditionalInformationDataSource = scope.get(REALTIME_QUALIFIER)
        // 設置time event source
        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()

        return AdditionalInformationRepositoryImpl(
                websocketDataSource = websocketDataSource,
                restApiDataSource = restApiDataSource,
                timeEventDataSource = timeEventDataSource
        )
    }
}
