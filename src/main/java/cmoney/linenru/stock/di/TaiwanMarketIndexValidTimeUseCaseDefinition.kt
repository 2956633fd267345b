/*
 * Provides Koin with TaiwanMarketIndexValidTimeUseCaseImpl, exposed under the
 * TaiwanMarketIndexValidTimeUseCase interface and given the scope's CommodityValidTimeRepository.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepository
import cmoney.linenru.stock.usecase.TaiwanMarketIndexValidTimeUseCase
import cmoney.linenru.stock.usecase.TaiwanMarketIndexValidTimeUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TaiwanMarketIndexValidTimeUseCaseDefinition : (Scope, DefinitionParameters) -> TaiwanMarketIndexValidTimeUseCase {
    /**
     * The commodity valid-time definition takes a qualified AdditionalInformationRepository, but
     * this one resolves CommodityValidTimeRepository by type alone, with no qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TaiwanMarketIndexValidTimeUseCase =
        TaiwanMarketIndexValidTimeUseCaseImpl(
            commodityValidTimeRepository = scope.get<CommodityValidTimeRepository>()
        )
}
