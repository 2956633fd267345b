// Stand-in for the maker's backend2 media koin module (com.privovio.backend2.media.di): binds
// MediaWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.media.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.media.service.MediaWeb
import com.privovio.backend2.media.service.MediaWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val mediaServiceModule = module(override = true) {
    single<MediaWeb> { MediaWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
