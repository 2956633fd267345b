/*
 * Koin factory that returns a new MonitorViewModel on each call, using neither the scope nor any
 * definition parameters.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.MonitorViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MonitorViewModelFactory : (Scope, DefinitionParameters) -> MonitorViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MonitorViewModel {
        return MonitorViewModel()
    }
}
