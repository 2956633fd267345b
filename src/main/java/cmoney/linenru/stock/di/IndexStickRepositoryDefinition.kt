/*
 * Produces the same repository shape as the other repository definitions in this package, and
 * differs only in its REST source, which is looked up under INDEX_STICK_QUALIFIER instead of
 * CANDLE_STICK_QUALIFIER or REALTIME_QUALIFIER. The websocket and time event sources are resolved
 * by type, so this repository gets whatever unqualified binding the scope holds for each of them.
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
 *
 * 查詢 IndexStick
 */
internal object IndexStickRepositoryDefinition :
        Function2<Scope, DefinitionParameters, AdditionalInformationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationRepository {
        // 設置websocket source
        val websocketDataSource: AdditionalInformationWebSocketDataSource = scope.get()
        // 設置rest api source
        val restApiDataSource: AdditionalInformationDataSource = scope.get(INDEX_STICK_QUALIFIER)
        // 設置time event source
        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()

        // Changing the qualifier above swaps the REST backend that feeds this repository, while
        // the constructor call is the same in every repository definition here.
        return AdditionalInformationRepositoryImpl(
                websocketDataSource = websocketDataSource,
                restApiDataSource = restApiDataSource,
                timeEventDataSource = timeEventDataSource
        )
    }
}
