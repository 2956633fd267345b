/*
 * Builds a LectureViewModel, handing it the LectureUseCase resolved from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.LectureUseCase
import cmoney.linenru.stock.viewModel.LectureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LectureViewModelDefinition : Function2<Scope, DefinitionParameters, LectureViewModel> {
    /**
     * Ignores creation parameters; resolution fails when no LectureUseCase is bound in the scope.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): LectureViewModel =
            LectureViewModel(
                    useCase = scope.get<LectureUseCase>()
            )
}
