/*
 * Koin factory function that assembles a MarketTrendSignUseCaseImpl from three scope-resolved
 * dependencies.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.MarketTrendSignUseCase
import cmoney.linenru.stock.usecase.MarketTrendSignUseCaseImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarketTrendSignUseCaseDefinition : (Scope, DefinitionParameters) -> MarketTrendSignUseCase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): MarketTrendSignUseCase {
        // All three arguments, including another use case, are resolved by their parameter types
        // and must already be registered.
        return MarketTrendSignUseCaseImpl(
            realTimeAfterMarketRepository = scope.get(),
            getOtherQueryRepository = scope.get(),
            taiwanMarketIndexValidTimeUseCase = scope.get(),
        )
    }

}
