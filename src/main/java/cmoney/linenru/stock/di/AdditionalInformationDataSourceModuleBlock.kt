/*
 * Koin module block that binds one shared Retrofit as a single and five data source variants as
 * factories, told apart only by their qualifiers.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import org.koin.core.module.Module
import retrofit2.Retrofit

// Registers the app Retrofit and every additional information data source under its qualifier.
internal val AdditionalInformationDataSourceModuleBlock: Module.() -> Unit = {
  single<Retrofit>(APP_RETROFIT_QUALIFIER) {
    AdditionalInformationRetrofitDefinition(this, it)
  }

  factory<AdditionalInformationDataSource>(WEB_QUALIFIER) {
    // Each definition passes the Koin scope and parameters straight to its creator; factories
    // build a new instance on every lookup.
    AdditionalInformationRevisitDataSourceDefinition(this, it)
  }

  factory<AdditionalInformationDataSource>(PERSISTENT_QUALIFIER) {
    AdditionalInformationCachedDataSourceDefinition(this, it)
  }

  factory<AdditionalInformationDataSource>(REALTIME_QUALIFIER) {
    AdditionalInformationRealtimeDataSourceDefinition(this, it)
  }

  factory<AdditionalInformationDataSource>(CANDLE_STICK_QUALIFIER) {
    // The candle-stick and index factories resolve the WEB_QUALIFIER source and a qualified cache
    // manager, so those bindings must be loaded before lookup.
    CandleStickMultipleDataSourceCreator(this, it)
  }

  factory<AdditionalInformationDataSource>(INDEX_STICK_QUALIFIER) {
    IndexMultipleDataSourceCreator(this, it)
  }
}
