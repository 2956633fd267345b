/*
 * Provides Koin with a VideoViewModel that takes no constructor arguments, leaving the scope and
 * the parameters unused.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.VideoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VideoViewModelFactory : (Scope, DefinitionParameters) -> VideoViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = VideoViewModel()
}
