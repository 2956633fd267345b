/*
 * Builds a StockViewModel through its no-argument constructor, ignoring both the scope and the
 * creation parameters, so it needs no bindings.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.StockViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StockViewModelDefinition : Function2<Scope, DefinitionParameters, StockViewModel> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): StockViewModel =
            StockViewModel()
}
