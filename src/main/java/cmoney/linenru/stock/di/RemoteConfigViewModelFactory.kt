/*
 * Creates the RemoteConfigViewModel by pulling four collaborators from the Koin scope: the
 * Firebase remote config instance, the library's RemoteConfigImpl, the CommonWeb service and a
 * Gson instance.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteConfigViewModelFactory : (Scope, DefinitionParameters) -> RemoteConfigViewModel {
    /**
     * RemoteConfigImpl is requested by its concrete class, so the module must register it under
     * that exact type.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): RemoteConfigViewModel {
        return RemoteConfigViewModel(
            firebaseRemoteConfig = scope.get<FirebaseRemoteConfig>(),
            remoteConfig = scope.get<RemoteConfigImpl>(),
            commonWeb = scope.get<CommonWeb>(),
            gson = scope.get<Gson>(),
        )
    }
}
