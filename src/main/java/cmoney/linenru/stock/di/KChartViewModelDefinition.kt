/*
 * Builds a KChartViewModel from a caller-supplied chart type and stock ID plus three repositories
 * resolved from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.repository.KChartRepository
import cmoney.linenru.stock.viewModel.KChartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KChartViewModelDefinition : Function2<Scope, DefinitionParameters, KChartViewModel> {
    /**
     * Parameters are positional: the caller must pass the chart type first and the stock ID
     * second, and a missing or mistyped value makes creation fail.
     */
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): KChartViewModel =
            KChartViewModel(
                    chartType = parameters.elementAt(0, KChartViewModel.ChartType::class),
                    stockID = parameters.elementAt(1, String::class),
                    kChartDataRepository = scope.get<KChartRepository>(),
                    chartTickRepository = scope.get<ChartTickRepository>(),
                    indexTickRepository = scope.get<IndexTickRepository>()
            )
}
