/*
 * Koin factory function that constructs the concrete ForumArticleUseCase class directly, filling
 * both constructor arguments from dependencies resolved in the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.ForumArticleUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumArticleUseCaseDefinition: (Scope, DefinitionParameters) -> ForumArticleUseCase {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ForumArticleUseCase {
        return ForumArticleUseCase(
            mobileOceanWeb = scope.get(),
            sharedPreferenceManager = scope.get()
        )
    }

}
