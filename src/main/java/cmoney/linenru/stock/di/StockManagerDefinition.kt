/*
 * Koin factory function that delegates creation to StockManager.getInstance() instead of
 * constructing one; the scope and parameters are unused.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.service.manager.StockManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StockManagerDefinition : (Scope, DefinitionParameters) -> StockManager {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): StockManager {
        return StockManager.getInstance()
    }
}
