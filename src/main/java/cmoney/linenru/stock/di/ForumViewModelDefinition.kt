/*
 * Builds a ForumViewModel, resolving a ForumArticleRepository from the scope and passing it as the
 * view model's interactive repository.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.viewModel.ForumViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumViewModelDefinition : Function2<Scope, DefinitionParameters, ForumViewModel> {
    /**
     * Takes no creation parameters; only the scope is used.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): ForumViewModel =
            ForumViewModel(
                    interactiveRepository = scope.get<ForumArticleRepository>()
            )
}
