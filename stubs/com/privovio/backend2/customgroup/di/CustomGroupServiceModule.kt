// Stand-in for the maker's backend2 customgroup koin module (com.privovio.backend2.customgroup.di): binds
// CustomGroupWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.customgroup.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup.service.CustomGroupWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val customGroupServiceModule = module(override = true) {
    single<CustomGroupWeb> { CustomGroupWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
