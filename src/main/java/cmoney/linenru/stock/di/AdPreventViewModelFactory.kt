/*
 * Builds an AdPreventViewModel for Koin. Its ad-prevent use case comes from the given scope, and
 * the definition parameters are ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.AdPreventViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdPreventViewModelFactory: (Scope, DefinitionParameters) -> AdPreventViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = AdPreventViewModel(
        adPreventUseCase = scope.get(),
    )
}
