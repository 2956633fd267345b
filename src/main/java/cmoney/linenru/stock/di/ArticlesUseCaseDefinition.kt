/*
 * Koin factory function that builds an ArticlesUseCaseImpl from two scope-resolved dependencies
 * and ignores any definition parameters.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.ArticlesUseCase
import cmoney.linenru.stock.usecase.ArticlesUseCaseImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ArticlesUseCaseDefinition: (Scope, DefinitionParameters) -> ArticlesUseCase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ArticlesUseCase {
        // Each scope.get() resolves by the type of the matching constructor parameter.
        return ArticlesUseCaseImpl(
            articleRepository = scope.get(),
            sharedPreference = scope.get(),
        )
    }
}
