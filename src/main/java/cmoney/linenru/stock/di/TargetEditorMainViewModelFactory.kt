/*
 * Gives Koin a way to build a TargetEditorMainViewModel, which has a no-argument constructor, so
 * the scope and passed parameters are both ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.TargetEditorMainViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TargetEditorMainViewModelFactory : (Scope, DefinitionParameters) -> TargetEditorMainViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TargetEditorMainViewModel {
        return TargetEditorMainViewModel()
    }
}
