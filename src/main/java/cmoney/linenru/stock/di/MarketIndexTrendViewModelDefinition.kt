/*
 * Builds the MarketIndexTrendViewModel, which lives in the view package rather than viewModel,
 * with an IndexTickRepository from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.view.marketindex.MarketIndexTrendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarketIndexTrendViewModelDefinition : Function2<Scope, DefinitionParameters, MarketIndexTrendViewModel> {
    /**
     * Ignores creation parameters; fails if no IndexTickRepository is bound.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): MarketIndexTrendViewModel =
            MarketIndexTrendViewModel(
                    indexTickRepository = scope.get<IndexTickRepository>()
            )
}
