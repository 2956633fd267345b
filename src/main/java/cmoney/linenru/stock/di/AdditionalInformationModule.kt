/*
 * Registers the additional-information dependencies with Koin and provides OkHttp builder helpers.
 * The base module builds one config helper, which both the WebSocket data source and the time
 * event manager resolve. The WebSocket source reuses the backend2 Setting but reads its domain
 * from Firebase Remote Config. The two other modules are built from separate declaration blocks.
 * The extension functions return the same builder so they can be chained, and they resolve their
 * dependencies from the global Koin instance.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.BuildConfig
import cmoney.linenru.stock.model.additionalinfo.LinEnRuConfigHelper
import cmoney.linenru.stock.sharedpreferences.DomainSharedPreferencesManager
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.log.ApiLog
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

/**
 * Each name constant is paired with a qualifier built from it, and a lookup only matches
 * definitions registered under that same name.
 */
const val PERSISTENT_NAME = "persistent"
val PERSISTENT_QUALIFIER = named(PERSISTENT_NAME)
const val WEB_NAME = "web"
val WEB_QUALIFIER = named(WEB_NAME)
const val REALTIME_NAME = "realtime"
val REALTIME_QUALIFIER = named(REALTIME_NAME)
const val STOCK_COMMODITY_NAME = "stock_commodity"
val STOCK_COMMODITY_QUALIFIER = named(STOCK_COMMODITY_NAME)
const val STOCK_CALCULATION_NAME = "stock_calculation"
val STOCK_CALCULATION_QUALIFIER = named(STOCK_CALCULATION_NAME)
const val LIQUIDATION_SIGNAL_NAME = "liquidation_signal"
val LIQUIDATION_SIGNAL_QUALIFIER = named(LIQUIDATION_SIGNAL_NAME)
const val SIGNAL_NAME = "signal"
val SIGNAL_QUALIFIER = named(SIGNAL_NAME)
const val CANDLE_STICK_NAME = "candle_stick"
val CANDLE_STICK_QUALIFIER = named(CANDLE_STICK_NAME)
const val STOCK_ENTRUST_NAME = "stock_entrust"
val STOCK_ENTRUST_QUALIFIER = named(STOCK_ENTRUST_NAME)
const val INDEX_STICK_NAME = "index_stick"
val INDEX_STICK_QUALIFIER = named(INDEX_STICK_NAME)
const val STOCK_TICK_NAME = "stock_tick"
val STOCK_TICK_QUALIFIER = named(STOCK_TICK_NAME)
/**
 * Unlike the others, this qualifier has no public name constant.
 */
val APP_RETROFIT_QUALIFIER = named("app_retrofit")

val additionalInformationBaseModule = module {
    // Declared as single, so every consumer resolved through get() shares this helper.
    single<AdditionalInformationConfigHelper> {
        AdditionalInformationSupport
            .helperBuilder(LinEnRuConfigHelper::class.java)
            .build()
    }
    single<AdditionalInformationWebSocketDataSource> {
        val helper = get<AdditionalInformationConfigHelper>()
        // Accepts both compatible TLS and cleartext connections. Like addLogInterceptor, this
        // logs full bodies only in debug builds.
        val okHttpClient = OkHttpClient.Builder()
            .connectionSpecs(
                listOf(
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .build()
        // The request URL is read from the shared preferences once, when this singleton is first
        // created, so later changes to the stored URL do not reach this instance.
        AdditionalInformationWebSocketDataSourceImpl(
            additionalInformationConfigHelper = helper,
            webSocketFactory = WebSocketDataSourceImpl.DEFAULT_FACTORY,
            request = Request.Builder()
                .url(get<DomainSharedPreferencesManager>().realtimeWebSocketUrl)
                .build(),
            // 只改用附加資訊的網域，其餘沿用 backend2 的設定
            setting = object : Setting by get(BACKEND2_SETTING) {
                // The getter calls Remote Config on every read, so the domain can change during
                // the instance's life. The setter discards writes, so assigning domainUrl has no
                // effect.
                override var domainUrl: String
                    get() = getAdditionInformationDomain()
                    set(_) = Unit
            },
            okHttpClient = okHttpClient
        )
    }
    // One database instance is created from the application context and shared through Koin.
    single { CacheDatabase.getInstance(androidApplication()) }
    // Resolving this requires a loaded module that provides an AdditionalInformationDataSource
    // under WEB_QUALIFIER. Otherwise Koin fails when the manager is first requested.
    single<TimeEventManager> {
        TimeEventManagerImpl(
            target = get<AdditionalInformationDataSource>(WEB_QUALIFIER),
            additionalInformationConfigHelper = get(),
            cacheDatabase = get()
        )
    }
}

val additionalInformationDataSourceModule = module(moduleDeclaration = AdditionalInformationDataSourceModuleBlock)

val additionalInformationMemoryCacheManagerModule = module(moduleDeclaration = AdditionalInformationMemoryCacheManagerModuleBlock)

/**
 * 每個請求加上 cmoneyapi-trace-context 標頭
 */
internal fun OkHttpClient.Builder.addCMoneyApiTraceContextInterceptor(): OkHttpClient.Builder {
    // Both values are resolved when the extension is called, so Koin must already be started with
    // the backend2 definitions by then.
    val manager = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
    val gson = KoinJavaComponent.getKoin().get<Gson>(BACKEND2_GSON)
    addInterceptor(Interceptor { chain ->
        val request = chain.request()
        // The ApiLog is rebuilt for each request from the current Setting values and then
        // serialized with the backend2 Gson.
        val apiLog = ApiLog.create(
            manager.appId,
            manager.platform.code,
            manager.appVersion,
            manager.manufacturer,
            manager.model,
            manager.osVersion
        )
        val apiLogJson = gson.toJson(apiLog)
        // addHeader appends rather than replaces, so a request that already carries this header
        // ends up with both values.
        chain.proceed(
            request.newBuilder()
                .addHeader("cmoneyapi-trace-context", apiLogJson)
                .build()
        )
    })
    return this
}

private fun getAdditionInformationDomain(): String {
    // The fallback URL is used only when reading Remote Config throws.
    return try {
        Firebase.remoteConfig.getString("AdditionInformationDomain")
    } catch (e: Exception) {
        "https://api.host.example:30443/"
    }
}

/**
 * Okhttp 攔截器
 */
internal fun OkHttpClient.Builder.addLogInterceptor(): OkHttpClient.Builder {
    // In release builds, no interceptor is added and the builder is returned unchanged.
    if (BuildConfig.DEBUG) {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        this.addInterceptor(loggingInterceptor)
    }
    return this
}
