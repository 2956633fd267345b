/*
 * Provides Koin with a SubscribeTimeEventNonFilterUseCase whose repository is the
 * AdditionalInformationRepository registered under STOCK_CALCULATION_QUALIFIER. The other
 * time-event definitions in this package use the same repository.
 */
package cmoney.linenru.stock.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventNonFilterUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubscribeTimeEventNonFilterUseCaseDefinition : (Scope, DefinitionParameters) -> SubscribeTimeEventNonFilterUseCase {
    /**
     * Resolution fails if no definition carries that qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscribeTimeEventNonFilterUseCase =
        SubscribeTimeEventNonFilterUseCase(
            repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
        )
}
