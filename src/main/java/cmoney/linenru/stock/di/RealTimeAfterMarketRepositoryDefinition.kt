/*
 * Builds the RealTimeAfterMarketRepository from a qualified Gson, the after-market web client and
 * a preference manager, all taken from the Koin scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.signal.RealTimeAfterMarketRepository
import cmoney.linenru.stock.model.signal.RealTimeAfterMarketRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RealTimeAfterMarketRepositoryDefinition : Function2<Scope, DefinitionParameters, RealTimeAfterMarketRepository> {
  /**
   * Gson comes from the BACKEND2_GSON qualifier as in KChartRepositoryDefinition, whereas
   * GetKeyNameRepositoryDefinition uses the same two other dependencies but the unqualified Gson.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): RealTimeAfterMarketRepository = RealTimeAfterMarketRepositoryImpl(
      gson = scope.get(BACKEND2_GSON),
      realTimeAfterMarketWeb = scope.get(),
      sharedPreferenceManager = scope.get()
  )
}
