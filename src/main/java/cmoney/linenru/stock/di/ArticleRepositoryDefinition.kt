/*
 * Builds an ArticleRepository for Koin by resolving its web dependency from the calling scope;
 * definition parameters are ignored.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repositories.ArticleRepository
import cmoney.linenru.stock.repositories.ArticleRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ArticleRepositoryDefinition : Function2<Scope, DefinitionParameters, ArticleRepository> {
  /**
   * scope.get() infers the type from the notesWeb constructor parameter, so Koin throws if nothing
   * provides it.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ArticleRepository =
      ArticleRepositoryImpl(notesWeb = scope.get())
}
