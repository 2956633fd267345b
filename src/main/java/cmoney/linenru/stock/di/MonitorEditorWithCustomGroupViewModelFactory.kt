/*
 * Supplies Koin with a fresh MonitorEditorWithCustomGroupViewModel; the view model takes no
 * constructor arguments, so both the scope and the definition parameters go unused.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.MonitorEditorWithCustomGroupViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MonitorEditorWithCustomGroupViewModelFactory : (Scope, DefinitionParameters) -> MonitorEditorWithCustomGroupViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MonitorEditorWithCustomGroupViewModel {
        return MonitorEditorWithCustomGroupViewModel()
    }
}
