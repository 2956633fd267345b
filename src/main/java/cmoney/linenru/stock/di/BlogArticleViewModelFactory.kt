/*
 * Builds a BlogArticleViewModel for Koin by pulling its ForumArticleRepository from the resolving
 * scope; any definition parameters passed in are ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.viewModel.BlogArticleViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BlogArticleViewModelFactory : (Scope, DefinitionParameters) -> BlogArticleViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BlogArticleViewModel {
        // Resolution fails if no ForumArticleRepository definition is reachable from this scope.
        return BlogArticleViewModel(
            scope.get<ForumArticleRepository>(),
        )
    }
}
