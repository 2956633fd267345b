/*
 * Supplies Koin with the MediaUseCase interface, implemented by MediaUseCaseImpl and wired to the
 * scope's YoutubeRepository and FavoriteRepository.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.repositories.FavoriteRepository
import cmoney.linenru.stock.repositories.YoutubeRepository
import cmoney.linenru.stock.usecase.MediaUseCase
import cmoney.linenru.stock.usecase.MediaUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaUseCaseDefinition : (Scope, DefinitionParameters) -> MediaUseCase {
    /**
     * The declared return type is the interface, so a definition registered through this object is
     * bound to MediaUseCase rather than to MediaUseCaseImpl.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MediaUseCase =
        MediaUseCaseImpl(
            youtubeRepository = scope.get<YoutubeRepository>(),
            favoriteRepository = scope.get<FavoriteRepository>()
        )
}
