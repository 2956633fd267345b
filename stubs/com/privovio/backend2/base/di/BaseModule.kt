// Stand-in for the maker's backend2 base koin module (com.privovio.backend2.base.di): the qualifiers
// and the shared Setting, Gson and Retrofit every backend2 web client uses. The module may be loaded
// more than once; each Koin application keeps one Setting across reloads.
package com.privovio.backend2.base.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.setting.SettingImpl
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.WeakHashMap

val BACKEND2_SETTING: Qualifier = named("BACKEND2_SETTING")
val BACKEND2_GSON: Qualifier = named("BACKEND2_GSON")
val BACKEND2_GSON_NON_SERIALIZE_NULLS: Qualifier = named("BACKEND2_GSON_NON_SERIALIZE_NULLS")
val BACKEND2_RETROFIT: Qualifier = named("BACKEND2_RETROFIT")

private val settings = WeakHashMap<Koin, Setting>()

/** The one Setting of [koin]: a reload of [backendBaseModule] keeps what the app set on it. */
fun backend2SettingOf(koin: Koin): Setting = synchronized(settings) {
    settings.getOrPut(koin) { SettingImpl() }
}

val backendBaseModule = module(override = true) {
    single<Setting>(BACKEND2_SETTING) { backend2SettingOf(getKoin()) }
    single<Gson>(BACKEND2_GSON) { GsonBuilder().serializeNulls().create() }
    single<Gson>(BACKEND2_GSON_NON_SERIALIZE_NULLS) { GsonBuilder().create() }
    single<Retrofit>(BACKEND2_RETROFIT) {
        val setting = get<Setting>(BACKEND2_SETTING)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = setting.accessToken
                val request = if (token.token.isEmpty()) {
                    chain.request()
                } else {
                    chain.request().newBuilder()
                        .header("Authorization", token.createAuthorizationBearer())
                        .build()
                }
                chain.proceed(request)
            }
            .build()
        Retrofit.Builder()
            .baseUrl(setting.domainUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(get<Gson>(BACKEND2_GSON)))
            .build()
    }
}
