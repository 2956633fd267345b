package com.privovio.expertsmedia.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.media.di.mediaServiceModule
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.expertsmedia.data.video.VideoRepositoryImpl
import com.privovio.expertsmedia.data.video.VideoSharedPreferences
import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTime
import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.SetLastKnownVideoReleaseTime
import com.privovio.expertsmedia.domain.video.SetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.bookmark.AddVideoBookmark
import com.privovio.expertsmedia.domain.video.bookmark.AddVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarks
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarksUseCase
import com.privovio.expertsmedia.domain.video.bookmark.RemoveVideoBookmark
import com.privovio.expertsmedia.domain.video.bookmark.RemoveVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideo
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideoUrl
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideoUrlUseCase
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideoUseCase
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideos
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideosUseCase
import com.privovio.expertsmedia.domain.video.cmoney.GetLiveStreams
import com.privovio.expertsmedia.domain.video.cmoney.GetLiveStreamsUseCase
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyLiveStream
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyLiveStreamUseCase
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyVideo
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyVideoUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.AddWatchedVideo
import com.privovio.expertsmedia.domain.video.watchedvideo.AddWatchedVideoUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.GetWatchedVideos
import com.privovio.expertsmedia.domain.video.watchedvideo.GetWatchedVideosUseCase
import com.privovio.expertsmedia.domain.video.youtube.GetYoutubeVideo
import com.privovio.expertsmedia.domain.video.youtube.GetYoutubeVideoUseCase
import com.privovio.expertsmedia.domain.video.youtube.GetYoutubeVideos
import com.privovio.expertsmedia.domain.video.youtube.GetYoutubeVideosUseCase
import com.privovio.expertsmedia.domain.video.youtube.HasNewYoutubeVideo
import com.privovio.expertsmedia.domain.video.youtube.HasNewYoutubeVideoUseCase
import com.privovio.expertsmedia.service.di.videoServiceModule
import com.privovio.expertsmedia.ui.video.VideoListViewModel
import com.privovio.expertsmedia.ui.videodetail.VideoDetailDeepLinkViewModel
import com.privovio.expertsmedia.ui.videodetail.VideoDetailViewModel
import com.privovio.expertsmedia.ui.videopager.VideoPagerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A factory, so memberId is read from the current Setting on every injection. A single would keep
 * the first member's id after an account switch.
 */
val expertsMediaVideoDataModule = module {
    factory {
        VideoSharedPreferences(
            context = androidContext(),
            uid = get<Setting>(BACKEND2_SETTING).accessToken.memberId,
            gson = get(BACKEND2_GSON)
        )
    }

    // Also a factory: each consumer gets a new repository over a new VideoSharedPreferences. The
    // four get() calls are matched by constructor parameter type.
    factory<VideoRepository> { VideoRepositoryImpl(get(), get(), get(), get()) }
}

/**
 * Each use case is bound to its interface type, which is what the ViewModels below ask for.
 * Binding only the concrete class would make those get() calls fail to resolve.
 */
val expertsMediaVideoDomainModule = module {
    factory<GetCmoneyVideosUseCase> { GetCmoneyVideos(get()) }

    factory<GetCmoneyVideoUseCase> { GetCmoneyVideo(get()) }

    factory<GetLiveStreamsUseCase> { GetLiveStreams(get()) }

    factory<GetCmoneyVideoUrlUseCase> { GetCmoneyVideoUrl(get()) }

    factory<HasNewCmoneyVideoUseCase> { HasNewCmoneyVideo(get(), get()) }

    factory<HasNewCmoneyLiveStreamUseCase> { HasNewCmoneyLiveStream(get(), get()) }

    factory<GetYoutubeVideosUseCase> { GetYoutubeVideos(get()) }

    factory<GetYoutubeVideoUseCase> { GetYoutubeVideo(get()) }

    factory<HasNewYoutubeVideoUseCase> { HasNewYoutubeVideo(get(), get()) }

    factory<AddWatchedVideoUseCase> { AddWatchedVideo(get()) }

    factory<GetWatchedVideosUseCase> { GetWatchedVideos(get()) }

    factory<GetLastKnownVideoReleaseTimeUseCase> { GetLastKnownVideoReleaseTime(get()) }

    factory<SetLastKnownVideoReleaseTimeUseCase> { SetLastKnownVideoReleaseTime(get()) }

    factory<AddVideoBookmarkUseCase> { AddVideoBookmark(get()) }

    factory<RemoveVideoBookmarkUseCase> { RemoveVideoBookmark(get()) }

    factory<GetVideoBookmarksUseCase> { GetVideoBookmarks(get()) }
}

val expertsMediaVideoViewModelModule = module {
    // The tab list must be the first value given to parametersOf. Only List is checked at runtime;
    // its element type is erased and is not verified here.
    viewModel { parameters ->
        VideoPagerViewModel(
            bottomTabTypes = parameters.elementAt(0, List::class),
            hasNewCmoneyVideo = get(),
            hasNewYoutubeVideo = get(),
            hasNewCmoneyLiveStream = get(),
            getLastKnownVideoReleaseTime = get(),
            getVideoBookmarks = get(),
            addVideoBookmark = get(),
            removeVideoBookmark = get(),
            getWatchedVideos = get()
        )
    }

    // Parameters are taken by position: categoryCode first, then the service provider. The
    // provider is a function, so the service is obtained when it is invoked, not when the
    // ViewModel is built, and it may return null.
    viewModel { (categoryCode: String, videoService: () -> VideoService?) ->
        VideoListViewModel(
            categoryCode = categoryCode,
            videoService = videoService,
            getLastKnownVideoReleaseTime = get(),
            getVideoBookmarks = get(),
            addVideoBookmark = get(),
            removeVideoBookmark = get(),
            getWatchedVideos = get()
        )
    }

    // A Video must be supplied through parametersOf. Koin has no other way to produce one here.
    viewModel { (video: Video) ->
        VideoDetailViewModel(
            video = video,
            getCmoneyVideoUrl = get(),
            getVideoBookmarks = get(),
            addVideoBookmark = get(),
            removeVideoBookmark = get(),
            addWatchedVideo = get()
        )
    }

    // Positional like above, but the VideoService here is non-null and passed directly. Swapping
    // the two arguments fails at runtime with a cast error.
    viewModel { (videoId: String, videoService: VideoService) ->
        VideoDetailDeepLinkViewModel(
            videoId = videoId,
            videoService = videoService,
            getCmoneyVideoUrl = get(),
            addWatchedVideo = get(),
            getCmoneyVideo = get(),
            getYoutubeVideo = get()
        )
    }
}

/**
 * Loading this single list brings up the backend service modules together with this feature's
 * data, domain and ViewModel modules.
 */
val expertsMediaVideoModule = listOf(
    mediaServiceModule,
    videoServiceModule,
    videoChannelServiceModule,
    expertsMediaVideoDataModule,
    expertsMediaVideoDomainModule,
    expertsMediaVideoViewModelModule
)
