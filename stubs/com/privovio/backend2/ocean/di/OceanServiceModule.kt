// Stand-in for the maker's backend2 ocean koin module (com.privovio.backend2.ocean.di): binds
// OceanWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.ocean.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.OceanWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val oceanServiceModule = module(override = true) {
    single<OceanWeb> { OceanWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
