/*
 * Assembles a CustomGroupProviderViewModel: the CustomGroup2Web service is wrapped in a
 * CustomGroupApi, which together with the group setting forms a CustomGroupProvider, and a stock
 * key/name repository is added. All dependencies come from the scope; parameters are ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.di.CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomGroupProviderViewModelDefinition : Function2<Scope, DefinitionParameters, CustomGroupProviderViewModel> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): CustomGroupProviderViewModel {
        // The provider gets this setting, while the view model gets a second lookup; the two are
        // the same object only if that binding yields one shared instance.
        val setting = scope.get<CustomGroupSetting>()
        val provider = CustomGroupProvider(
            iCustomGroupApi = CustomGroupApi(
                customGroup2Web = scope.get<CustomGroup2Web>()
            ),
            customGroupSetting = setting
        )
        // The qualifier selects this repository's specific binding.
        val repository = scope.get<KeyNameRepository>(qualifier = CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY)
        return CustomGroupProviderViewModel(
            customGroupSetting = scope.get<CustomGroupSetting>(),
            operationProvider = provider,
            keyNameRepository = repository
        )
    }
}
