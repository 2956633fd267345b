/*
 * Supplies Koin with a FavoriteRepository backed by the shared-preference dependency that the
 * scope resolves.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repositories.FavoriteRepository
import cmoney.linenru.stock.repositories.FavoriteRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavoriteRepositoryDefinition : Function2<Scope, DefinitionParameters, FavoriteRepository> {
  /**
   * Parameters go unused; each call constructs a new FavoriteRepositoryImpl, and a missing
   * preference binding makes scope.get() fail.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): FavoriteRepository = FavoriteRepositoryImpl(sharedPreference = scope.get())
}
