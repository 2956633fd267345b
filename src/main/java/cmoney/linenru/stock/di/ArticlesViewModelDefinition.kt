/*
 * Builds an ArticlesViewModel as a Koin-shaped definition taking a scope and parameters, pulling
 * its only dependency from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.ArticlesUseCase
import cmoney.linenru.stock.viewModel.ArticlesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ArticlesViewModelDefinition : Function2<Scope, DefinitionParameters, ArticlesViewModel> {
    /**
     * Parameters are ignored; resolution fails if the scope has no ArticlesUseCase binding.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): ArticlesViewModel =
            ArticlesViewModel(
                    articlesUseCase = scope.get<ArticlesUseCase>()
            )
}
