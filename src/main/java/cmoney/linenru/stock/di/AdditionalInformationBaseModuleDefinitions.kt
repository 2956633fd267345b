/*
 * Registers in Koin the shared singletons that the additional-information sources rely on: a
 * config helper, a WebSocket source for live data, the Room cache database and a time event
 * manager. The definitions elsewhere in this package look these up by type, so each is built once
 * per Koin container and then shared.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

/**
 * Additional information 共用的基本 koin 定義
 */
internal object AdditionalInformationBaseModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Helper
            single<AdditionalInformationConfigHelper> { AdditionalInformationConfigHelperFactory.invoke(this, it) }
            // 負責 Socket 即時資訊
            single<AdditionalInformationWebSocketDataSource> { AdditionalInformationWebSocketDataSourceFactory.invoke() }
            // 快取資料庫
            single<CacheDatabase> { CacheDatabase.getInstance(androidApplication()) }
            // 負責資料是否過時
            single<TimeEventManager> { TimeEventManagerFactory.invoke(get(), get()) }
        }
    }
}
