package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.TrendChartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameter 0 is the stock id. The chart tick repository is taken from the scope by inferred
 * type.
 */
internal object TrendChartViewModelFactory : (Scope, DefinitionParameters) -> TrendChartViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrendChartViewModel = TrendChartViewModel(
        stockID = parameters.elementAt<String>(0, String::class),
        chartTickRepository = scope.get()
    )
}
