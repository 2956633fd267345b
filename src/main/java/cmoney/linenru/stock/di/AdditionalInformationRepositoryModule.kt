/*
 * Binds eight AdditionalInformationRepository implementations under separate qualifiers, plus one
 * unqualified time-event data source, as Koin singletons built lazily on first lookup.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.dsl.module

/**
 * All the repositories share one type, so only the qualifier tells the definitions apart, and a
 * lookup without a qualifier resolves none of them.
 */
val additionalInformationRepositoryModule = module {
    // 商品指標 dataSource
    single<AdditionalInformationRepository>(qualifier = STOCK_COMMODITY_QUALIFIER) {
        // One instance per Koin container, reused by every injection that names this qualifier.
        stockCommodityRepository()
    }

    // 試算指標 dataSource
    single<AdditionalInformationRepository>(qualifier = STOCK_CALCULATION_QUALIFIER) {
        stockCalculationRepository()
    }

    // 訊號指標
    single<AdditionalInformationRepository>(qualifier = SIGNAL_QUALIFIER) {
        signalRepository()
    }

    // 清算訊號
    single<AdditionalInformationRepository>(qualifier = LIQUIDATION_SIGNAL_QUALIFIER) {
        liquidationSignalRepository()
    }

    // 日K線 data source
    single<AdditionalInformationRepository>(qualifier = CANDLE_STICK_QUALIFIER) {
        candleStickRepository()
    }

    // 堆疊圖
    single<AdditionalInformationRepository>(qualifier = STOCK_ENTRUST_QUALIFIER) {
        stockEntrustRepository()
    }

    // 分時圖
    single<AdditionalInformationRepository>(qualifier = STOCK_TICK_QUALIFIER) {
        stockTickRepository()
    }

    // 指數K線
    single<AdditionalInformationRepository>(qualifier = INDEX_STICK_QUALIFIER) {
        indexStickRepository()
    }

    // 時間事件 data source
    single<AdditionalInformationTimeEventDataSource> {
        // Registered without a qualifier, so it is fetched by type alone.
        timeEventDataSource()
    }
}
