/*
 * Registers Koin singletons for preference storage: a private preferences file bound under its own
 * qualifier, a domain manager built on that file plus remote config, and a general manager taken
 * from its getInstance with Gson.
 */
package cmoney.linenru.stock.di

import android.content.Context
import android.content.SharedPreferences
import cmoney.linenru.stock.sharedpreferences.DomainSharedPreferencesManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val DOMAIN_SHARED_PREFERENCES_NAME = "domain_shared_preferences"

/**
 * Internal so other code in this module can request the same domain file by qualifier.
 */
internal val DOMAIN_SHARED_PREFERENCES_QUALIFIER = named(
    name = DOMAIN_SHARED_PREFERENCES_NAME
)

val sharedPreferencesModule = module {

    // 網域切換用的 SharedPreference .此檔案與系統的其他SharedPreference不能混用
    single<SharedPreferences>(qualifier = DOMAIN_SHARED_PREFERENCES_QUALIFIER) {
        androidContext().getSharedPreferences(
            DOMAIN_SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
    }

    single<DomainSharedPreferencesManager> {
        // The qualifier matters: a plain get() would resolve an unqualified SharedPreferences
        // binding, not this file.
        DomainSharedPreferencesManager(
            signatureSharedPreferences = get(qualifier = DOMAIN_SHARED_PREFERENCES_QUALIFIER),
            customRemoteConfig = get()
        )
    }

    single<SharedPreferenceManager> {
        // Koin calls getInstance once and reuses that result.
        SharedPreferenceManager.getInstance(
            gson = get()
        )
    }
}
