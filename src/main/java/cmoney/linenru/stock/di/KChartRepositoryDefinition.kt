/*
 * Creates a KChartRepository using the Gson registered under the BACKEND2_GSON qualifier plus a
 * web client from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.KChartRepository
import cmoney.linenru.stock.repository.KChartRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KChartRepositoryDefinition : Function2<Scope, DefinitionParameters, KChartRepository> {
  /**
   * Passing the qualifier selects that named Gson rather than the unqualified one from
   * GsonDefinition; with no definition under that qualifier, resolution fails.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): KChartRepository = KChartRepositoryImpl(
      gson = scope.get(BACKEND2_GSON),
      realTimeAfterMarketWeb = scope.get()
  )
}
