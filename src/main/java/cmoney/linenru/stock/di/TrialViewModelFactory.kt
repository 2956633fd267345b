/*
 * Builds a TrialViewModel, with its trial web service and shared preferences manager both resolved
 * from the Koin scope by inferred type.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.TrialViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrialViewModelFactory : (Scope, DefinitionParameters) -> TrialViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = TrialViewModel(
        trialWeb = scope.get(),
        sharedPreferencesManager = scope.get()
    )
}
