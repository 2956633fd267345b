/*
 * Assembles an AdPreventUseCase for use as a Koin definition function. A WhiteListRepository is
 * built inline on every invocation rather than requested from the scope, and it receives the
 * scope's OceanWeb, CellphoneWeb and SharedPreferenceManager. CustomRemoteConfig is passed as is,
 * without a scope lookup.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.AdPreventUseCase
import cmoney.linenru.stock.module.CustomRemoteConfig
import cmoney.linenru.stock.repository.WhiteListRepository
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.ocean.service.OceanWeb
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdPreventUseCaseDefinition : (Scope, DefinitionParameters) -> AdPreventUseCase {
    /**
     * Each scope.get fails at resolution time if its type has no registered definition in a loaded
     * module.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdPreventUseCase =
        AdPreventUseCase(
            customRemoteConfig = CustomRemoteConfig,
            whiteListRepository = WhiteListRepository(
                oceanWeb = scope.get<OceanWeb>(),
                cellphoneWeb = scope.get<CellphoneWeb>(),
                sharedPreferenceManager = scope.get<SharedPreferenceManager>()
            ),
            sharedPreferenceManager = scope.get<SharedPreferenceManager>()
        )
}
