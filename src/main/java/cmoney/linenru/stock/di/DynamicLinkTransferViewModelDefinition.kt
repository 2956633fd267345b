/*
 * Builds a DynamicLinkTransferViewModel whose only dependency, the DynamicLinkUseCase, is resolved
 * from the scope; creation parameters are not used.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.DynamicLinkUseCase
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DynamicLinkTransferViewModelDefinition: Function2<Scope, DefinitionParameters, DynamicLinkTransferViewModel> {
    /**
     * Fails if no DynamicLinkUseCase is bound.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DynamicLinkTransferViewModel = DynamicLinkTransferViewModel(
            dynamicLinkUseCase = scope.get<DynamicLinkUseCase>()
    )
}
