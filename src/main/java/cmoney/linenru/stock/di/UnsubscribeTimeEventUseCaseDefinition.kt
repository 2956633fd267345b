/*
 * Provides Koin with an UnsubscribeTimeEventUseCase whose repository comes from the
 * AdditionalInformationRepository definition qualified by STOCK_CALCULATION_QUALIFIER.
 */
package cmoney.linenru.stock.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnsubscribeTimeEventUseCaseDefinition : (Scope, DefinitionParameters) -> UnsubscribeTimeEventUseCase {
    /**
     * Each invocation builds a new use case; only the repository's lifetime depends on how its
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnsubscribeTimeEventUseCase =
        UnsubscribeTimeEventUseCase(
            repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
        )
}
