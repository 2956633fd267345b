/*
 * Koin factory function that hands back the CustomRemoteConfig object itself, so every resolution
 * yields that same instance.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.module.CustomRemoteConfig

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomRemoteConfigDefinition: (Scope, DefinitionParameters) -> CustomRemoteConfig {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CustomRemoteConfig {
        return CustomRemoteConfig
    }

}
