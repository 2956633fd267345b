package cmoney.linenru.stock.di

import cmoney.linenru.stock.api.youtube.YoutubeService
import cmoney.linenru.stock.api.youtube.YoutubeWeb
import cmoney.linenru.stock.api.youtube.YoutubeWebImpl
import cmoney.linenru.stock.repositories.YoutubeRepository
import cmoney.linenru.stock.repositories.YoutubeRepositoryImpl
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * YouTube Data API: the Retrofit service, its web wrapper and the repository MediaUseCase reads.
 * System property "youtube.api.url" points it at another host (runs and tests: the local stand-in
 * server).
 */
val youtubeServiceModule = module {
    single<YoutubeService> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("youtube.api.url", "https://www.googleapis.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(YoutubeService::class.java)
    }
    single<YoutubeWeb> {
        YoutubeWebImpl(get())
    }
    single<YoutubeRepository> {
        YoutubeRepositoryImpl(get())
    }
}
