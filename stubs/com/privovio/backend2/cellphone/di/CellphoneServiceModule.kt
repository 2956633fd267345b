// Stand-in for the maker's backend2 cellphone koin module (com.privovio.backend2.cellphone.di): binds
// CellphoneWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.cellphone.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val cellphoneServiceModule = module(override = true) {
    single<CellphoneWeb> { CellphoneWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
