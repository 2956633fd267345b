/*
 * Wires an AdditionalInformationRepositoryImpl whose REST source is the
 * AdditionalInformationDataSource bound under WEB_QUALIFIER. The websocket and time event sources
 * come from the same unqualified lookups that the other repository definitions use. The time event
 * source is whatever the scope builds for that type, for example the object that
 * TimeEventDataSourceDefinition returns.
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
internal object WebRepositoryDefinition :
        Function2<Scope, DefinitionParameters, AdditionalInformationRepository> {
    /**
     * The fully qualified return type names the same interface as the imported
     * AdditionalInformationRepository, so it still matches Function2's third type argument.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository {
        // 設置websocket source
        val websocketDataSource: AdditionalInformationWebSocketDataSource = scope.get()
        // 設置rest api source
        val restApiDataSource: AdditionalInformationDataSource = scope.get(WEB_QUALIFIER)
        // 設置time event source
        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()

        return AdditionalInformationRepositoryImpl(
                websocketDataSource = websocketDataSource,
                restApiDataSource = restApiDataSource,
                timeEventDataSource = timeEventDataSource
        )
    }
}
