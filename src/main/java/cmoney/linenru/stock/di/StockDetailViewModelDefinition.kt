/*
 * Builds a StockDetailViewModel from a caller-supplied stock ID and target ID list plus TopFive
 * and index tick repositories resolved from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.model.stockdetail.TopFiveRepository
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StockDetailViewModelDefinition : Function2<Scope, DefinitionParameters, StockDetailViewModel> {
    /**
     * Pass the stock ID, then an ArrayList of strings; because of erasure, element types are not
     * checked here.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): StockDetailViewModel =
            StockDetailViewModel(
                    stockID = parameters.elementAt(0, String::class),
                    targetsId = parameters.elementAt<ArrayList<String>>(1, ArrayList::class),
                    topFiveRepository = scope.get<TopFiveRepository>(),
                    indexTickRepository = scope.get<IndexTickRepository>()
            )
}
