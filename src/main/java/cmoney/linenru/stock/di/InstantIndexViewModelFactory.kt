/*
 * Creates an InstantIndexViewModel from two String definition parameters: the start index id at
 * position 0 and the end index id at position 1.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.view.forum.InstantIndexViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstantIndexViewModelFactory : (Scope, DefinitionParameters) -> InstantIndexViewModel {
    /**
     * Callers must pass both ids in this order, or the positional lookup fails.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): InstantIndexViewModel = InstantIndexViewModel(
        indexStartID = parameters.elementAt<String>(0, String::class),
        indexEndID = parameters.elementAt<String>(1, String::class)
    )
}
