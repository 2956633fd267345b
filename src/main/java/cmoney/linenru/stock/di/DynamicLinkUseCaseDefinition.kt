/*
 * Koin factory function that creates a fresh DynamicLinkUseCaseImpl per call; it needs no scope
 * dependencies and ignores the definition parameters.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.DynamicLinkUseCase
import cmoney.linenru.stock.usecase.DynamicLinkUseCaseImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DynamicLinkUseCaseDefinition: (Scope, DefinitionParameters) -> DynamicLinkUseCase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): DynamicLinkUseCase {
        return DynamicLinkUseCaseImpl()
    }

}
