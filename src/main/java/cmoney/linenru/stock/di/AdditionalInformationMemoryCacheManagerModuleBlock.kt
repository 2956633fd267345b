/*
 * Koin block binding the two memory cache managers, one per qualifier.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.additionalinfo.MemoryCacheMultipleReceiverManager
import org.koin.core.module.Module

internal val AdditionalInformationMemoryCacheManagerModuleBlock: Module.() -> Unit = {
  single<MemoryCacheMultipleReceiverManager>(CANDLE_STICK_QUALIFIER) {
    // Singles, so every data source resolving this qualifier shares one manager.
    CandleStickMemoryCacheManagerCreator(this, it)
  }
  single<MemoryCacheMultipleReceiverManager>(INDEX_STICK_QUALIFIER) {
    IndexMemoryCacheManagerCreator(this, it)
  }
}
