/*
 * Creates a CustomGroupMainViewModel whose only dependency, a SharedPreferenceManager, is looked
 * up in the Koin scope. The definition parameters are unused.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomGroupMainViewModelFactory : (Scope, DefinitionParameters) -> CustomGroupMainViewModel {
    /**
     * The lookup names SharedPreferenceManager explicitly, so a definition of that type must exist
     * in the scope.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): CustomGroupMainViewModel {
        return CustomGroupMainViewModel(
            sharedPreferenceManager = scope.get<SharedPreferenceManager>()
        )
    }
}
