/*
 * Builds the Retrofit instance for plain REST calls: an OkHttp client with fixed thirty-second
 * limits plus two interceptors, Gson conversion, and a call adapter that records API logs. The
 * Gson and Setting come from the global Koin instance rather than the scope passed in, so both
 * must already be registered under their backend qualifiers when this runs.
 */
package cmoney.linenru.stock.di

import com.privovio.backend2.base.di.BACKEND2_GSON_NON_SERIALIZE_NULLS
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.calladapter.RecordApiLogCallAdapterFactory
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.google.gson.Gson
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 基本 Rest api call
 */
internal object AdditionalInformationRetrofitDefinition : (Scope, DefinitionParameters) -> Retrofit {

    /**
     * Neither the scope nor the parameters are read, so the result does not depend on which scope
     * asks for it.
     */
    override operator fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): Retrofit {
        // Rest client
        val client = OkHttpClient
                .Builder().apply {
                    connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    // Each limit is thirty seconds and they apply separately.
                    connectTimeout(30L, TimeUnit.SECONDS)
                    // callTimeout bounds the whole call, including redirects and retries, so a
                    // call made of several slow steps can end here even when no single connect,
                    // read or write hits its own limit.
                    callTimeout(30L, TimeUnit.SECONDS)
                    readTimeout(30L, TimeUnit.SECONDS)
                    writeTimeout(30L, TimeUnit.SECONDS)
                }.addCMoneyApiTraceContextInterceptor()
                .addLogInterceptor()
                .build()
        // Rest service
        return Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .client(client)
                .addConverterFactory(
                        GsonConverterFactory.create(
                                KoinJavaComponent.getKoin().get<Gson>(
                                        qualifier = BACKEND2_GSON_NON_SERIALIZE_NULLS
                                )
                        )
                )
                .addCallAdapterFactory(
                        RecordApiLogCallAdapterFactory(
                                KoinJavaComponent.getKoin().get<Setting>(
                                        qualifier = BACKEND2_SETTING
                                ),
                                LogDataRecorder.getInstance()
                        )
                )
                .build()
    }
}
