// Stand-in for the maker's backend2 common koin module (com.privovio.backend2.common.di): binds
// CommonWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.common.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.CommonWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val commonServiceModule = module(override = true) {
    single<CommonWeb> { CommonWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
