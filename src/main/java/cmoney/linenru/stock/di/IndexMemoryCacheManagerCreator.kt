/*
 * Creates the index memory cache manager, handing it the Gson instance bound under BACKEND2_GSON.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.additionalinfo.MemoryCacheMultipleReceiverManager
import cmoney.linenru.stock.model.candlestick.MemoryCacheIndexCandleStickReceiverManagerImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Registered as a single under INDEX_STICK_QUALIFIER, so this runs once per Koin context;
 * parameters are unused.
 */
internal val IndexMemoryCacheManagerCreator: (Scope, DefinitionParameters) -> MemoryCacheMultipleReceiverManager =
  { scope, _ ->
    MemoryCacheIndexCandleStickReceiverManagerImpl(
      scope.get<Gson>(BACKEND2_GSON)
    )
  }
