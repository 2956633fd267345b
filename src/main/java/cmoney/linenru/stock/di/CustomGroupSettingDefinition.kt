/*
 * Koin factory function that returns a new CustomGroupSettingImpl on each invocation and takes
 * nothing from the scope or the definition parameters.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.customgeoup.CustomGroupSettingImpl

import com.privovio.cunstomgroup.model.setting.CustomGroupSetting

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomGroupSettingDefinition: (Scope, DefinitionParameters) -> CustomGroupSetting {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CustomGroupSetting {
        return CustomGroupSettingImpl()
    }
}
