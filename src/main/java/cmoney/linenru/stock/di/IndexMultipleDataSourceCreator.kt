/*
 * Assembles the index data source from the same parts as the candle-stick one, differing only in
 * the cache manager qualifier.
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
 * Each lookup builds a new data source, yet all share the INDEX_STICK_QUALIFIER cache manager;
 * arguments are positional.
 */
internal val IndexMultipleDataSourceCreator: (Scope, DefinitionParameters) -> AdditionalInformationDataSource =
  { scope, _ ->
    MultipleMemoryDataSourceImpl(
      scope.get<AdditionalInformationConfigHelper>(),
      scope.get<AdditionalInformationWebSocketDataSource>(),
      scope.get<MemoryCacheMultipleReceiverManager>(INDEX_STICK_QUALIFIER),
      scope.get<AdditionalInformationDataSource>(WEB_QUALIFIER),
    )
  }
