/*
 * Assembles the candle-stick data source from the config helper, the WebSocket source, the
 * candle-stick cache manager and the WEB_QUALIFIER data source.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.additionalinfo.MemoryCacheMultipleReceiverManager
import cmoney.linenru.stock.model.additionalinfo.MultipleMemoryDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A factory, so each lookup yields a new data source that shares the one candle-stick cache
 * manager; arguments are positional and must match the constructor order.
 */
internal val CandleStickMultipleDataSourceCreator: (Scope, DefinitionParameters) -> AdditionalInformationDataSource =
  { scope, _ ->
    MultipleMemoryDataSourceImpl(
      scope.get<AdditionalInformationConfigHelper>(),
      scope.get<AdditionalInformationWebSocketDataSource>(),
      scope.get<MemoryCacheMultipleReceiverManager>(CANDLE_STICK_QUALIFIER),
      scope.get<AdditionalInformationDataSource>(WEB_QUALIFIER),
    )
  }
