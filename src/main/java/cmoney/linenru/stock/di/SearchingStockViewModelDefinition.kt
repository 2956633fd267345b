/*
 * Builds a SearchingStockViewModel with the CustomGroupWeb service, from the customgroup backend
 * package rather than customgroup2, resolved from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.SearchingStockViewModel
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchingStockViewModelDefinition : Function2<Scope, DefinitionParameters, SearchingStockViewModel> {
    /**
     * Ignores creation parameters; fails if CustomGroupWeb is unbound.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): SearchingStockViewModel =
            SearchingStockViewModel(
                    customGroupWeb = scope.get<CustomGroupWeb>()
            )
}
