/*
 * Creates an InitialViewModel for Koin by resolving four dependencies from the calling scope: the
 * billing use case, CommonWeb, the shared-preference manager and Gson.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.viewModel.InitialViewModel

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.purchase.usecase.BillingUseCase
import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InitialViewModelFactory : (Scope, DefinitionParameters) -> InitialViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InitialViewModel {
        // Arguments follow the constructor's order, and each must have a definition reachable from
        // this scope or the get call fails.
        return InitialViewModel(
            scope.get<BillingUseCase>(),
            scope.get<CommonWeb>(),
            scope.get<SharedPreferenceManager>(),
            scope.get<Gson>()
        )
    }
}
