/*
 * Hands Koin the UserService returned by UserService.getInstance(), ignoring both scope and
 * parameters.
 */
package cmoney.linenru.stock.di

import com.lorvono.android.cmoney.client.service.UserService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserServiceDefinition : Function2<Scope, DefinitionParameters, UserService> {
  /**
   * Nothing is resolved from the scope, so no Koin binding needs to exist for this definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UserService = UserService.getInstance()
}
