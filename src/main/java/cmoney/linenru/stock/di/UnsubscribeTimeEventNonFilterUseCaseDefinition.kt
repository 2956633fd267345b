/*
 * Supplies Koin with an UnsubscribeTimeEventNonFilterUseCase built on the
 * AdditionalInformationRepository registered under STOCK_CALCULATION_QUALIFIER.
 */
package cmoney.linenru.stock.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnsubscribeTimeEventNonFilterUseCaseDefinition : (Scope, DefinitionParameters) -> UnsubscribeTimeEventNonFilterUseCase {
    /**
     * Resolves the same qualified repository as the subscribe non-filter definition. When that
     * definition yields a shared instance, both use cases act on one repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnsubscribeTimeEventNonFilterUseCase =
        UnsubscribeTimeEventNonFilterUseCase(
            repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
        )
}
