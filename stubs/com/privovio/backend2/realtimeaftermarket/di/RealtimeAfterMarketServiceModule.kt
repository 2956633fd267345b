// Stand-in for the maker's backend2 realtimeaftermarket koin module (com.privovio.backend2.realtimeaftermarket.di): binds
// RealTimeAfterMarketWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.realtimeaftermarket.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val realtimeAfterMarketServiceModule = module(override = true) {
    single<RealTimeAfterMarketWeb> { RealTimeAfterMarketWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
