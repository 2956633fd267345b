/*
 * Builds a ReplyArticleViewModel from the ReplyArticleFragment.IntentData passed as definition
 * parameter 0, keeping only its article. A ForumArticleRepository from the scope serves as the
 * interactive repository.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.view.forum.ReplyArticleFragment
import cmoney.linenru.stock.viewModel.ReplyArticleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReplyArticleViewModelFactory : (Scope, DefinitionParameters) -> ReplyArticleViewModel {
    /**
     * Pass the whole IntentData rather than the article itself, since the factory unwraps it.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReplyArticleViewModel = ReplyArticleViewModel(
        article = parameters.elementAt<ReplyArticleFragment.IntentData>(0, ReplyArticleFragment.IntentData::class).article,
        interactiveRepository = scope.get<ForumArticleRepository>()
    )
}
