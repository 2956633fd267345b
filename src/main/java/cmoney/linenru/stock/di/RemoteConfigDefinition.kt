/*
 * Koin factory function that builds a RemoteConfigImpl from the Android application context and
 * the default Firebase Remote Config instance.
 */
package cmoney.linenru.stock.di

import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteConfigDefinition : (Scope, DefinitionParameters) -> RemoteConfigImpl {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): RemoteConfigImpl {
        // androidApplication() requires Koin to have been started with an Android context.
        val context = scope.androidApplication()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return RemoteConfigImpl(context, remoteConfig)
    }
}
