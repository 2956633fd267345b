/*
 * Builds a SubPageStockViewModel with its no-argument constructor; neither the scope nor the
 * creation parameters are used, so no bindings are required.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.view.stock.SubPageStockViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubPageStockViewModelDefinition : Function2<Scope, DefinitionParameters, SubPageStockViewModel> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): SubPageStockViewModel =
            SubPageStockViewModel()
}
