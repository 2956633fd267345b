/*
 * Creates a ForumArticleRepository from three dependencies pulled from the Koin scope: one web
 * client and two preference managers.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.repository.ForumArticleRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumArticleRepositoryDefinition : Function2<Scope, DefinitionParameters, ForumArticleRepository> {
  /**
   * Each scope.get() infers its type from the matching constructor parameter; if any of the three
   * is unbound, Koin throws and no repository is built.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): ForumArticleRepository = ForumArticleRepositoryImpl(
      oceanWeb = scope.get(),
      sharedPreferenceManager = scope.get(),
      linenruSharedPreferenceManager = scope.get()
  )
}
