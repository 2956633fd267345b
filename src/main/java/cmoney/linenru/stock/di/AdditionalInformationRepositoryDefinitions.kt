package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope

// The definitions additionalInformationRepositoryModule names, each built by the matching
// definition object: stock commodity, stock calculation and signal over the realtime source,
// liquidation signal over the persistent source, candles, top five (entrust) over the web source,
// ticks and index candles over their own sources, and the time event source.

internal fun Scope.AdditionalInformationRepositoryDefinition1(): AdditionalInformationRepository =
    RealtimeRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition2(): AdditionalInformationRepository =
    RealtimeRepositoryDefinition2(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition3(): AdditionalInformationRepository =
    RealtimeRepositoryDefinition3(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition4(): AdditionalInformationRepository =
    AdditionalInformationRepositoryCreator(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition5(): AdditionalInformationRepository =
    CandleStickRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition6(): AdditionalInformationRepository =
    WebRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition7(): AdditionalInformationRepository =
    StockTickRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition8(): AdditionalInformationRepository =
    IndexStickRepositoryDefinition(this, emptyParametersHolder())

internal fun Scope.AdditionalInformationRepositoryDefinition9(): AdditionalInformationTimeEventDataSource =
    TimeEventDataSourceDefinition(this, emptyParametersHolder())
