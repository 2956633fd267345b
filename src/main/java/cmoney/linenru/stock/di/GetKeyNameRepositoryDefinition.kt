/*
 * Binds the KeyNameRepository interface to GetKeyNameRepository, wiring Gson, a web client and a
 * preference manager from the Koin scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.GetKeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetKeyNameRepositoryDefinition : Function2<Scope, DefinitionParameters, KeyNameRepository> {
  /**
   * The Gson here is the unqualified one, unlike the chart and after-market definitions, which ask
   * for the BACKEND2_GSON-qualified instance.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): KeyNameRepository = GetKeyNameRepository(
      gson = scope.get(),
      realTimeAfterMarketWeb = scope.get(),
      sharedPreferenceManager = scope.get()
  )
}
