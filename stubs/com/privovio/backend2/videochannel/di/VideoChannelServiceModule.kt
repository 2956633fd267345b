// Stand-in for the maker's backend2 videochannel koin module (com.privovio.backend2.videochannel.di): binds
// VideoChannelWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.videochannel.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import com.privovio.backend2.videochannel.service.VideoChannelWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val videoChannelServiceModule = module(override = true) {
    single<VideoChannelWeb> { VideoChannelWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
