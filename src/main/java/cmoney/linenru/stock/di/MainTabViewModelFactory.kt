/*
 * Constructs a MainTabViewModel by resolving its stock list, stock signal and real-time
 * after-market repositories from the Koin scope, each by the constructor's parameter type.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.MainTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainTabViewModelFactory: (Scope, DefinitionParameters) -> MainTabViewModel {
    /**
     * Definition parameters are ignored here.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MainTabViewModel {
        return MainTabViewModel(
            stockListRepository = scope.get(),
            stockSignalRepository = scope.get(),
            realTimeAfterMarketRepository = scope.get()
        )
    }
}
