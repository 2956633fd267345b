/*
 * Supplies an AdditionalInformationTimeEventDataSource, the type that the repository definitions
 * in this package fetch without a qualifier. It wraps a TimeEventManager taken from the same
 * scope.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSourceImpl
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 建立 [AdditionalInformationTimeEventDataSource] instance
 */
internal object TimeEventDataSourceDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationTimeEventDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationTimeEventDataSource {
        // The manager is fetched without a qualifier, so the scope must hold an unqualified
        // TimeEventManager binding or this lookup throws.
        val eventManager: TimeEventManager = scope.get()
        return AdditionalInformationTimeEventDataSourceImpl(
                eventManager = eventManager
        )
    }
}
