// Stand-in for the maker's backend2 customgroup2 koin module (com.privovio.backend2.customgroup2.di): binds
// CustomGroup2Web to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.customgroup2.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.CustomGroup2WebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val customGroup2ServiceModule = module(override = true) {
    single<CustomGroup2Web> { CustomGroup2WebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
