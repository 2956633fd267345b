/*
 * Gives Koin a LiveVideoViewModel built with no arguments. Neither the scope nor the definition
 * parameters are consulted.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.LiveVideoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveVideoViewModelFactory : (Scope, DefinitionParameters) -> LiveVideoViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = LiveVideoViewModel()
}
