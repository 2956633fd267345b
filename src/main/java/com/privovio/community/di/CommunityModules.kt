/*
 * Declares the community feature's Koin modules, each a group of definitions that is loaded into
 * the container. Most objects are single, created once on first request and then reused. The
 * comment and video use cases, the image file helper and the sticker path DAO are factory, so
 * every request builds a new one. Constructor arguments come from get(), resolved by type, or by a
 * qualifier where one is named, from whichever modules are loaded together.
 */
package com.privovio.community.di

import android.content.Context
import android.hardware.camera2.CameraManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.community.model.usecase.commentcount.GetCommentCountByNoteIdUseCase
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase
import com.privovio.community.model.usecase.deletecomment.DeleteCommentUseCase
import com.privovio.community.model.usecase.getcomment.GetCommentUseCase
import com.privovio.community.model.usecase.video.CombineVideosUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCase
import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCase
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.media.MediaPlayRemoteSource
import com.privovio.community.source.remote.repository.ChatRepository
import com.privovio.community.source.remote.repository.ForumRepository
import com.privovio.community.source.remote.repository.LabelStockSearchRepository
import com.privovio.community.source.remote.repository.LiveStreamRepository
import com.privovio.community.source.remote.repository.NewPostRepository
import com.privovio.community.source.remote.repository.PostDetailRepository
import com.privovio.community.source.remote.repository.WritingRepository
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.source.remote.service.mobile.ocean.RemoteOceanMobileDataSource
import com.privovio.community.utils.storage.ImageFileHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The member and the community's shared preferences. */
val communityBaseModule = module {
    // CommunityUser takes the definition registered under the BACKEND2_SETTING qualifier, so a
    // module providing it has to be loaded as well.
    single { CommunityUser(get(BACKEND2_SETTING)) }
    // Registered under COMMUNITY_SHARED_PREFERENCES_NAME, so consumers must ask for it with that
    // qualifier. MODE_PRIVATE limits the file to this app.
    single(COMMUNITY_SHARED_PREFERENCES_NAME) {
        androidContext().getSharedPreferences("community_shared_preferences", Context.MODE_PRIVATE)
    }
    single { androidContext().contentResolver }
    single { androidContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager }
}

val communityRepositoryModule = module {
    // Every repository except ChatRepository is registered under its own qualifier and must be
    // requested by that qualifier; ChatRepository is found by type alone.
    single(COMMUNITY_FORUM_REPOSITORY) { ForumRepository(get()) }
    single(COMMUNITY_WRITING_REPOSITORY) { WritingRepository(get()) }
    single(COMMUNITY_LIVE_STREAM_REPOSITORY) { LiveStreamRepository(get()) }
    single(COMMUNITY_NEW_POST_REPOSITORY) { NewPostRepository(get()) }
    single(COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY) { LabelStockSearchRepository(get()) }
    single(COMMUNITY_POST_DETAIL_REPOSITORY) { PostDetailRepository(get()) }
    single { ChatRepository(get()) }
}

/** Local data: the sticker paths of the community database. */
val communityLocalDataSourceModule = module {
    // On each request, this factory gets the CommunityDatabase single and returns its pathDao, so
    // every DAO comes from that one database instance.
    factory { get<CommunityDatabase>().pathDao() }
}

val communityRemoteDataSourceModule = module {
    // Bound to the OceanDataSourceV0 interface, so callers get it by asking for that type, not for
    // RemoteOceanMobileDataSource.
    single<OceanDataSourceV0> { RemoteOceanMobileDataSource(androidContext(), get(), get()) }
    single(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE) { MediaPlayRemoteSource(get()) }
}

val communityDatabaseModule = module {
    // One database instance, built from the application context the first time it is requested.
    single { CommunityDatabase(androidContext()) }
}

/**
 * The web clients come from the backend2 service modules the app loads (mobile ocean, ocean,
 * notes, media, video channel).
 */
val communityRemoteServiceModule = module { }

val communityHelperModule = module {
    factory { ImageFileHelper() }
}

val communityUseCaseModule = module {
    factory { GetCommentUseCase(get()) }
    factory { CreateCommentUseCase(get()) }
    factory { DeleteCommentUseCase(get()) }
    factory { GetCommentCountByNoteIdUseCase(get()) }
    factory { FetchCMoneyVideoListUseCase(get()) }
    factory { FetchCMoneyBoughtVideoListUseCase(get()) }
    factory { FetchYoutubeVideoListUseCase(get()) }
    // The only use case here that is built with no dependencies.
    factory { CombineVideosUseCase() }
}

/** Nothing in the community screens of this tree asks for a parser. */
val communityParserModule = module { }
