/*
 * Builds a CrmContentViewModel from the CRM manager and the app's SharedPreferenceManager.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.viewModel.CrmContentViewModel
import com.privovio.application_crm.CRMManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CrmContentViewModelDefinition : Function2<Scope, DefinitionParameters, CrmContentViewModel> {
    /**
     * Only the preferences manager comes from the scope; the CRM manager comes from its static
     * accessor, so no Koin module can replace it.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): CrmContentViewModel =
            CrmContentViewModel(
                    crmManager = CRMManager.getInstance(),
                    appSP = scope.get<SharedPreferenceManager>()
            )
}
