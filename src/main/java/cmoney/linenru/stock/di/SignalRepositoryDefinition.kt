/*
 * Returns an AdditionalInformationRepositoryImpl wired to a websocket source, a REST source and a
 * time event source, all taken from the Koin scope that runs the definition. Its body matches
 * StockCommodityRepositoryDefinition and StockCalculationRepositoryDefinition line for line, so
 * all three resolve the same REST binding. Any change to what REALTIME_QUALIFIER is bound to
 * therefore reaches all three repositories at once.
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
internal object SignalRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationRepository> {
    /**
     * Resolves the REST source under REALTIME_QUALIFIER, as StockCommodityRepositoryDefinition and
     * StockCalculationRepositoryDefinition do; the other two sources resolve by type.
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

        // Named arguments fix each source to its constructor slot, so reordering the lookups above
        // does not change which source lands where.
        return AdditionalInformationRepositoryImpl(
            websocketDataSource = websocketDataSource,
            restApiDataSource = restApiDataSource,
            timeEventDataSource = timeEventDataSource
        )
    }
}
