/*
 * Declares the video data access: YouTube and Cmoney fetches wrapped in Result, bookmark and
 * watched-video flows, and per-page last known release times. Suspend members must be called from
 * a coroutine; the release-time and watched-video calls are plain functions.
 */
package com.privovio.expertsmedia.domain.video

import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import com.privovio.expertsmedia.domain.video.cmoney.entity.CmoneyVideoSimpleInfo
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

interface VideoRepository {

    suspend fun getYoutubeVideo(
        youtubeChannelId: String
    ): Result<Video>

    /**
     * time is optional and is null when a caller leaves it out.
     */
    suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int,
        time: Long? = null
    ): Result<List<Video>>

    fun videoBookmarksFlow(): Flow<List<Video>>

    suspend fun addVideoBookmark(video: Video)

    /**
     * A bookmark is named here by its id together with its service, not by id alone.
     */
    suspend fun removeVideoBookmark(id: String, service: VideoService)

    suspend fun getCmoneyVideo(id: Long): Result<CmoneyVideoSimpleInfo>

    suspend fun getCmoneyMediaUrl(id: Long): Result<String>

    /**
     * tagIdList is empty when a caller leaves it out.
     */
    suspend fun getCmoneyVideos(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType,
        tagIdList: List<Int> = listOf()
    ): Result<List<Video>>

    suspend fun getLiveStreams(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType
    ): Result<List<Video>>

    /**
     * The get and set use cases wrap this pair, keyed by page id.
     */
    fun getLastKnownVideoReleaseTime(pageId: String): Calendar?

    fun setLastKnownVideoReleaseTime(pageId: String, releaseTime: Calendar)

    fun getWatchedVideos(): Flow<Set<WatchedVideo>>

    fun addWatchedVideo(watchedVideo: WatchedVideo)
}
