/*
 * Assembles a MarqueeConfigViewModel from three objects resolved out of the Koin scope: the custom
 * remote config, the CommonWeb service and the shared preference manager.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.module.CustomRemoteConfig
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.viewModel.MarqueeConfigViewModel
import com.privovio.backend2.common.service.CommonWeb
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarqueeConfigViewModelFactory : (Scope, DefinitionParameters) -> MarqueeConfigViewModel {
    /**
     * Each lookup names its type explicitly, so a definition of exactly that type must be
     * registered or creation fails. Parameters are unused.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MarqueeConfigViewModel {
        return MarqueeConfigViewModel(
            customRemoteConfig = scope.get<CustomRemoteConfig>(),
            commonWeb = scope.get<CommonWeb>(),
            sharedPreferenceManager = scope.get<SharedPreferenceManager>(),
        )
    }
}
