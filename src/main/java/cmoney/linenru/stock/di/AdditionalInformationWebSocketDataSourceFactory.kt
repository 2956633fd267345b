/*
 * Builds the real-time websocket data source from three parts. The first is an OkHttp client, and
 * the second is a request to the URL held in DomainSharedPreferencesManager. The third is the
 * backend2 Setting with only its domain replaced. All inputs are read from the global Koin when
 * invoke runs, so a URL saved later does not reach a source that was already built.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.sharedpreferences.DomainSharedPreferencesManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

/**
 * 建立負責 Socket 即時資訊的 [AdditionalInformationWebSocketDataSource]
 */
internal object AdditionalInformationWebSocketDataSourceFactory : () -> AdditionalInformationWebSocketDataSource {

    /**
     * Takes what it needs from the global Koin, so Koin must already be started; the websocket
     * URL is the one DomainSharedPreferencesManager holds when this runs.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AdditionalInformationWebSocketDataSource {
        val koin = KoinJavaComponent.getKoin()
        // Listing CLEARTEXT beside COMPATIBLE_TLS lets the client connect to both unencrypted and
        // TLS addresses; without it, OkHttp refuses cleartext connections.
        val okHttpClient = OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .addLogInterceptor()
                .build()
        // The config helper is resolved from Koin by type, and the library's default websocket
        // factory is used.
        return AdditionalInformationWebSocketDataSourceImpl(
                additionalInformationConfigHelper = koin.get(),
                webSocketFactory = WebSocketDataSourceImpl.DEFAULT_FACTORY,
                request = Request.Builder()
                        .url(koin.get<DomainSharedPreferencesManager>().realtimeWebSocketUrl)
                        .build(),
                // 只改用附加資訊的網域，其餘沿用 backend2 的設定
                setting = object : Setting by koin.get<Setting>(BACKEND2_SETTING) {
                    // Every read returns additionInformationDomain, and writes are dropped, so
                    // nothing can move this source to another domain through the Setting.
                    override var domainUrl: String
                        get() = additionInformationDomain
                        set(_) = Unit
                },
                okHttpClient = okHttpClient
        )
    }
}
