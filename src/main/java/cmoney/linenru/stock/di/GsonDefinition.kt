/*
 * Produces the unqualified Gson that other definitions receive through a plain scope.get().
 */
package cmoney.linenru.stock.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {
  /**
   * serializeNulls writes null fields as JSON null, and serializeSpecialFloatingPointValues lets
   * NaN and infinities serialize instead of throwing.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson =
      GsonBuilder().serializeNulls().serializeSpecialFloatingPointValues().create()
}
