/*
 * Supplies Koin with an EditImageUseCase whose only dependency, SharedPreferenceManager, is
 * resolved from the requesting scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.usecase.EditImageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditImageUseCaseDefinition : (Scope, DefinitionParameters) -> EditImageUseCase {
    /**
     * Resolution fails if no SharedPreferenceManager definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditImageUseCase =
        EditImageUseCase(sharedPreferenceManager = scope.get<SharedPreferenceManager>())
}
