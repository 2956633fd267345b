/*
 * Creates a SubscribeBillingViewModel whose billing use case, CommonWeb service and shared
 * preference manager are all resolved from the Koin scope by inferred type. Parameters are
 * ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.SubscribeBillingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubscribeBillingViewModelFactory : (Scope, DefinitionParameters) -> SubscribeBillingViewModel {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ) = SubscribeBillingViewModel(
        billingUseCase = scope.get(),
        commonWeb = scope.get(),
        sharedPreferenceManager = scope.get()
    )
}
