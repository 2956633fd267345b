/*
 * Provides Koin with a GetCommodityValidTimeUseCase backed by the AdditionalInformationRepository
 * registered under STOCK_CALCULATION_QUALIFIER.
 */
package cmoney.linenru.stock.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCommodityValidTimeUseCaseDefinition : (Scope, DefinitionParameters) -> GetCommodityValidTimeUseCase {
    /**
     * The qualifier selects the qualified definition, so an AdditionalInformationRepository
     * registered without it would not satisfy this lookup.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCommodityValidTimeUseCase =
        GetCommodityValidTimeUseCase(
            repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
        )
}
