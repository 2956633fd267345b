/*
 * Builds an AdditionalInformationRepositoryImpl for Koin from three data sources taken out of the
 * resolving scope, with the REST source chosen by CANDLE_STICK_QUALIFIER. The object implements
 * Function2<Scope, DefinitionParameters, T>, which is the same type as Koin's
 * Scope.(DefinitionParameters) -> T definition, so it can be passed wherever a definition lambda
 * is expected.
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
internal object CandleStickRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationRepository> {
    /**
     * All three lookups finish before the constructor runs, so a missing binding fails inside
     * Koin's get and no half-built repository is created.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationRepository {
        // 設置websocket source
        val websocketDataSource: AdditionalInformationWebSocketDataSource = scope.get()
        // 設置rest api source
        val restApiDataSource: AdditionalInformationDataSource = scope.get(CANDLE_STICK_QUALIFIER)
        // 設置time event source
        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()

        return AdditionalInformationRepositoryImpl(
            websocketDataSource = websocketDataSource,
            restApiDataSource = restApiDataSource,
            timeEventDataSource = timeEventDataSource
        )
    }
}
