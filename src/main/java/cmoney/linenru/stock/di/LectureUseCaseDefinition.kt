/*
 * Koin factory function that builds a LectureUseCaseImpl around a single repository pulled from
 * the scope; the definition parameters are unused.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.LectureUseCase
import cmoney.linenru.stock.usecase.LectureUseCaseImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LectureUseCaseDefinition: (Scope, DefinitionParameters) -> LectureUseCase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): LectureUseCase {
        return LectureUseCaseImpl(
            lectureRepository = scope.get()
        )
    }
}
