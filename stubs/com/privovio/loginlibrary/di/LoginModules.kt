// Stand-in for the maker's sign-in library Koin modules (com.privovio.loginlibrary.di). The app
// resolves only the preferences and the profile cache; the sign-in stand-in needs nothing from
// the other four, which are empty.
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loginSharedPreferencesModule = module {
    single { LoginLibrarySharedPreferenceManager.getInstance(androidContext()) }
}

val memberProfileCacheModule = module {
    single { MemberProfileCache(LoginLibrarySharedPreferenceManager.getInstance(androidContext())) }
}

val loginModule = module { }

val loginServiceModule = module { }

val visitBindRepositoryModule = module { }

val visitBindViewModelModule = module { }
