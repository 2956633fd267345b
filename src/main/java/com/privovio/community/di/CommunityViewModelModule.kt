/*
 * Koin module that says how each community screen's view model is built. Each factory takes shared
 * objects from the Koin graph: the user, shared preferences under the
 * COMMUNITY_SHARED_PREFERENCES_NAME qualifier, repositories under their own qualifiers, and use
 * cases by type. Some factories also take values the caller passes at injection time. A view model
 * defined with a qualifier must be requested with that same qualifier, while unqualified ones are
 * found by type alone.
 */
package com.privovio.community.di

import com.privovio.community.page.course.CourseViewModel
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.labelstock.LabelStockSearchViewModel
import com.privovio.community.page.livestream.LiveStreamingViewModel
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import com.privovio.community.page.livestream.straas.StraasPlayViewModel
import com.privovio.community.page.main.CommunityMainViewModel
import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.page.photo.PhotoViewModel
import com.privovio.community.page.photo.detail.PhotoDetailViewModel
import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoViewModel
import com.privovio.community.page.videodetail.VideoDetailModel
import com.privovio.community.page.writing.WritingViewModel
import com.privovio.community.page.writingdetail.WritingDetailViewModel
import com.privovio.community.page.writingdetail.comment.CommentViewModel
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.variable.forum.post.ForumPost
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Internal, so only this Gradle module can see it, and it must be loaded into Koin before any of
 * these view models can be resolved.
 */
internal val communityViewModelModule = module {
    // The header image resource is not in the graph, so the caller must pass an Int as the first
    // injection parameter. If it is missing or has the wrong type, resolving this view model
    // fails.
    viewModel(COMMUNITY_MAIN_VIEWMODEL) { (headerImageResources: Int) ->
        CommunityMainViewModel(
            user = get(),
            headerImageResources = headerImageResources,
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            oceanDataSource = get()
        )
    }
    // The repository is looked up by its named qualifier, so a repository bound without
    // COMMUNITY_FORUM_REPOSITORY is not picked up here.
    viewModel(COMMUNITY_FORUM_VIEWMODEL) {
        ForumViewModel(
            user = get(),
            repository = get(COMMUNITY_FORUM_REPOSITORY),
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME)
        )
    }
    viewModel(COMMUNITY_PHOTO_VIEWMODEL) { PhotoViewModel(get()) }
    viewModel {
        CourseViewModel(
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME)
        )
    }
    // The VideoSource comes from the caller, while the use cases come from the graph by type. So
    // one factory can build view models for different sources.
    viewModel(COMMUNITY_VIDEO_VIEWMODEL) { (videoSource: VideoSource) ->
        VideoViewModel(
            videoSource = videoSource,
            fetchCMoneyVideoListUseCase = get(),
            fetchCMoneyBoughtVideoListUseCase = get(),
            fetchYoutubeVideoListUseCase = get(),
            combineVideosUseCase = get()
        )
    }

    viewModel(COMMUNITY_WRITING_VIEW_MODEL) {
        WritingViewModel(
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            repository = get(COMMUNITY_WRITING_REPOSITORY)
        )
    }

    viewModel {
        WritingDetailViewModel(
            getCommentCountByNoteIdUseCase = get(),
            createCommentUseCase = get()
        )
    }

    viewModel(COMMUNITY_LIVE_STREAMING_VIEWMODEL) {
        LiveStreamingViewModel(user = get(), repository = get(COMMUNITY_LIVE_STREAM_REPOSITORY))
    }

    viewModel(COMMUNITY_NEW_POST_VIEWMODEL) {
        NewPostViewModel(
            user = get(),
            cameraManager = get(),
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            repository = get(COMMUNITY_NEW_POST_REPOSITORY)
        )
    }

    viewModel(COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL) {
        LabelStockSearchViewModel(
            repository = get(COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY),
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME)
        )
    }

    // The caller passes the post, so each detail view model is tied to the one ForumPost it was
    // created with.
    viewModel(COMMUNITY_POST_DETAIL_VIEWMODEL) { (post: ForumPost) ->
        PostDetailViewModel(
            user = get(),
            repository = get(COMMUNITY_POST_DETAIL_REPOSITORY),
            forumPost = post
        )
    }

    viewModel {
        VideoDetailModel(get(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE))
    }

    // The room id passed in becomes liveStreamId. The DAO is taken from the resolved
    // CommunityDatabase instead of being bound on its own, and androidContext() needs a context
    // set when Koin starts.
    viewModel { (roomId: Int) ->
        LiveStreamDetailViewModel(
            context = androidContext(),
            user = get(),
            pathDao = get<CommunityDatabase>().pathDao(),
            liveStreamId = roomId,
            chatRepository = get()
        )
    }
    viewModel {
        StickerListViewModel(get())
    }

    // These view models need no dependencies, yet they are still defined here so screens can get
    // them through Koin.
    viewModel {
        StraasPlayViewModel()
    }

    viewModel {
        PhotoDetailViewModel()
    }

    // All three comment use cases are resolved by type, so each must have exactly one unqualified
    // binding.
    viewModel {
        CommentViewModel(
            getCommentUseCase = get(),
            createCommentUseCase = get(),
            deleteCommentUseCase = get()

        )
    }
}
