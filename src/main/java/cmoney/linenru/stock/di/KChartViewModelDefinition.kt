package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.repository.KChartRepository
import cmoney.linenru.stock.viewModel.KChartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are positional: ChartType at index 0, then the stock id String at index 1. This is
 * the reverse of the StockDetailViewModel order.
 */
internal object KChartViewModelDefinition : Function2<Scope, DefinitionParameters, KChartViewModel> {
    override fun invoke(
            p1: Scope,
            p2: DefinitionParameters
    ): KChartViewModel =
            KChartViewModel(
                    chartType = p2.elementAt(0, KChartViewModel.ChartType::class),
                    stockID = p2.elementAt(1, String::class),
                    kChartDataRepository = p1.get<KChartRepository>(),
                    chartTickRepository = p1.get<ChartTickRepository>(),
                    indexTickRepository = p1.get<IndexTickRepository>()
            )
}
