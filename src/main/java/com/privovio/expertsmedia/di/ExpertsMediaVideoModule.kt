/*
 * Registers the video feature with Koin dependency injection in three layers. The data module
 * builds the video preference store and the repository. The domain module binds each use-case
 * interface to its implementation. The view-model module builds screen view models from those use
 * cases plus values passed in by the caller. A request for a view model pulls its use cases, and
 * each use case pulls whatever its constructor needs. Bindings are declared with factory or
 * viewModel only, never single, so a factory lookup returns a new instance each time.
 */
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
import com.privovio.expertsmedia.ui.video.collection.VideoCollectionsViewModel
import com.privovio.expertsmedia.ui.videodetail.VideoDetailDeepLinkViewModel
import com.privovio.expertsmedia.ui.videodetail.VideoDetailViewModel
import com.privovio.expertsmedia.ui.videopager.VideoPagerViewModel
import androidx.paging.PagingSource
import com.privovio.expertsmedia.ui.videopager.VideoPage
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val expertsMediaVideoDataModule = module {
    // Because this is a factory, the lambda runs on every lookup. The member id is therefore read
    // from the Setting's access token at that moment, not captured once when the module loads.
    factory {
        // The Setting and Gson lookups use the BACKEND2 qualifiers. Without the qualifier, Koin
        // would look for an unqualified binding of that type, which may be absent or a different
        // instance.
        VideoSharedPreferences(
            context = androidContext(),
            memberId = get<Setting>(BACKEND2_SETTING).accessToken.memberId,
            gson = get(BACKEND2_GSON)
        )
    }

    // Each of the four get() calls infers its type from the matching constructor parameter. A
    // dependency missing from the loaded modules fails when a VideoRepository is first requested,
    // not when the modules load.
    factory<VideoRepository> { VideoRepositoryImpl(get(), get(), get(), get()) }
}

/**
 * Each binding is declared against the UseCase interface. Consumers must ask for the interface
 * type, because the implementation class is not registered under its own type.
 */
val expertsMediaVideoDomainModule = module {
    factory<GetCmoneyVideosUseCase> { GetCmoneyVideos(get()) }

    factory<GetCmoneyVideoUseCase> { GetCmoneyVideo(get()) }

    factory<GetLiveStreamsUseCase> { GetLiveStreams(get()) }

    factory<GetCmoneyVideoUrlUseCase> { GetCmoneyVideoUrl(get()) }

    // The has-new checks take two injected dependencies. Koin infers each get() type from its
    // constructor position, so the calls themselves carry no ordering of their own.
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

/**
 * Parameterised view models destructure the caller's parametersOf values by position and cast each
 * to its declared type. Everything else comes from the domain module.
 */
val expertsMediaVideoViewModelModule = module {
    // The page list must be the first value given to parametersOf.
    viewModel { (videoPages: List<VideoPage>) ->
        VideoPagerViewModel(
            videoPages = videoPages,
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

    // Parameters are taken by position: pageId first, then the paging source factory. The factory
    // is a function, so a new source is built on each invalidation.
    viewModel { (pageId: String, getPagingSource: () -> PagingSource<*, Video>) ->
        VideoListViewModel(
            pageId = pageId,
            getPagingSource = getPagingSource,
            getLastKnownVideoReleaseTime = get(),
            getVideoBookmarks = get(),
            addVideoBookmark = get(),
            removeVideoBookmark = get(),
            getWatchedVideos = get()
        )
    }

    // VideoCollectionsViewModel needs no runtime values, so it can be requested without
    // parametersOf. It uses only bookmark and watched-video use cases.
    viewModel {
        VideoCollectionsViewModel(
            getVideoBookmark = get(),
            addVideoBookmark = get(),
            removeVideoBookmark = get(),
            getWatchedVideos = get()
        )
    }

    // The Video object is the only runtime parameter, so the caller must already hold a loaded
    // Video. A caller with only an id uses the deep-link definition below, which takes an id and a
    // VideoService and is given lookup use cases for both CMoney and YouTube videos.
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

    // Positional like above: the video id, then its VideoService. Swapping the two arguments
    // fails at runtime with a cast error.
    viewModel { (id: String, service: VideoService) ->
        VideoDetailDeepLinkViewModel(
            id = id,
            service = service,
            getCmoneyVideoUrlUseCase = get(),
            addWatchedVideo = get(),
            getCmoneyVideo = get(),
            getYoutubeVideo = get()
        )
    }
}

/**
 * Combines three service modules from other packages with the three modules above, so the whole
 * video feature can be loaded in one call. Koin resolves definitions lazily at lookup time, so the
 * order of this list does not decide resolution order. Any qualified bindings the data module
 * reads must still be loaded from elsewhere.
 */
val expertsMediaVideoModule = listOf(
    mediaServiceModule,
    videoServiceModule,
    videoChannelServiceModule,
    expertsMediaVideoDataModule,
    expertsMediaVideoDomainModule,
    expertsMediaVideoViewModelModule
)
