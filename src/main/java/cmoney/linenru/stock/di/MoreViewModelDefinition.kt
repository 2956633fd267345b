/*
 * Builds a MoreViewModel from the ForumArticleUseCase and the SharedPreferenceManager, both
 * resolved from the scope; the use case type comes from the model package, not usecase.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.ForumArticleUseCase
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.viewModel.MoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MoreViewModelDefinition : Function2<Scope, DefinitionParameters, MoreViewModel> {
    /**
     * Creation parameters are not read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MoreViewModel =
        MoreViewModel(
            forumArticleUseCase = scope.get<ForumArticleUseCase>(),
            sharedPreferenceManager = scope.get<SharedPreferenceManager>()
        )
}
