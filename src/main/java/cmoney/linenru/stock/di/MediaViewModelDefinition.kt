/*
 * Builds a MediaViewModel from two use cases resolved from the scope: MediaUseCase, passed as the
 * YouTube media use case, and LectureUseCase.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.usecase.LectureUseCase
import cmoney.linenru.stock.usecase.MediaUseCase
import cmoney.linenru.stock.viewModel.MediaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaViewModelDefinition : Function2<Scope, DefinitionParameters, MediaViewModel> {
    /**
     * Creation parameters are ignored; both bindings must exist.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): MediaViewModel =
            MediaViewModel(
                    youtubeMediaUseCase = scope.get<MediaUseCase>(),
                    lectureUseCase = scope.get<LectureUseCase>()
            )
}
