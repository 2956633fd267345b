/*
 * Supplies Koin with a SubscribeTimeEventUseCase over the AdditionalInformationRepository
 * qualified by STOCK_CALCULATION_QUALIFIER.
 */
package cmoney.linenru.stock.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubscribeTimeEventUseCaseDefinition : (Scope, DefinitionParameters) -> SubscribeTimeEventUseCase {
    /**
     * Uses the same qualified repository lookup as the unsubscribe counterpart, so both use cases
     * reach whichever instance that definition yields.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscribeTimeEventUseCase =
        SubscribeTimeEventUseCase(
            repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
        )
}
