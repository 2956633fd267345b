package com.privovio.expertsmedia.service.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.expertsmedia.service.VideoService
import com.privovio.expertsmedia.service.VideoWeb
import com.privovio.expertsmedia.service.VideoWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The own video web service on the backend2 Retrofit (its base URL is the backend2 domain).
 */
val videoServiceModule = module {
    single<VideoService> { get<Retrofit>(BACKEND2_RETROFIT).create(VideoService::class.java) }
    single<VideoWeb> { VideoWebImpl(service = get()) }
}
