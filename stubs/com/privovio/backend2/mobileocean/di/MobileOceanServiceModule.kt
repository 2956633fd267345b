// Stand-in for the maker's backend2 mobile-ocean koin module (com.privovio.backend2.mobileocean.di):
// binds MobileOceanWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.mobileocean.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val mobileOceanServiceModule = module(override = true) {
    single<MobileOceanWeb> { MobileOceanWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
