/*
 * Builds an IndexSignalViewModel for Koin, taking its market-lights use case from the scope by the
 * type the constructor expects. Parameters are unused.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.IndexSignalViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IndexSignalViewModelFactory : (Scope, DefinitionParameters) -> IndexSignalViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = IndexSignalViewModel(
        marketLightsUseCase = scope.get()
    )
}
