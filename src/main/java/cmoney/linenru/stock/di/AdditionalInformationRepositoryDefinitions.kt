package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope

// The definitions additionalInformationRepositoryModule names, each built by the matching
// definition object: stock commodity, stock calculation and signal over the realtime source,
// liquidation signal over the persistent source, candles, top five (entrust) over the web source,
// ticks and index candles over their own sources, and the time event source.

internal fun Scope.stockCommodityRepository(): AdditionalInformationRepository =
    StockCommodityRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.stockCalculationRepository(): AdditionalInformationRepository =
    StockCalculationRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.signalRepository(): AdditionalInformationRepository =
    SignalRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.liquidationSignalRepository(): AdditionalInformationRepository =
    AdditionalInformationRepositoryCreator(this, emptyParametersHolder())

internal fun Scope.candleStickRepository(): AdditionalInformationRepository =
    CandleStickRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.stockEntrustRepository(): AdditionalInformationRepository =
    WebRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.stockTickRepository(): AdditionalInformationRepository =
    StockTickRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.indexStickRepository(): AdditionalInformationRepository =
    IndexStickRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.timeEventDataSource(): AdditionalInformationTimeEventDataSource =
    TimeEventDataSourceDefinition(this, emptyParametersHolder())
