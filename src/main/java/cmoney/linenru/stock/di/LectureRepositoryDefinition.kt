/*
 * Gives Koin a LectureRepository whose only dependency, the media web client, is resolved from the
 * scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repositories.LectureRepository
import cmoney.linenru.stock.repositories.LectureRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LectureRepositoryDefinition : Function2<Scope, DefinitionParameters, LectureRepository> {
  /**
   * Parameters are ignored, so callers cannot pass arguments; every invocation constructs a fresh
   * LectureRepositoryImpl.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LectureRepository =
      LectureRepositoryImpl(mediaWeb = scope.get())
}
