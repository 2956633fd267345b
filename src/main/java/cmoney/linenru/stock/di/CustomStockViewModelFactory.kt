/*
 * Supplies Koin with a CustomStockViewModel that needs no dependencies, so the scope and the
 * parameters are both ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.CustomStockViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomStockViewModelFactory : (Scope, DefinitionParameters) -> CustomStockViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = CustomStockViewModel()
}
