/*
 * Wraps three remote video sources and a local preference store behind VideoRepository, turning
 * their responses into the domain Video model. Remote calls return Result values and are mapped
 * inside withContext, so a failed Result passes through unmapped and only successes are converted.
 * Bookmarks, last-known release times and watched videos are read and written through
 * videoSharedPreferences, the only shared state. All timestamps go through toCalendar, but the
 * unit differs by source: seconds for media and YouTube items, milliseconds for live streams.
 */
package com.privovio.expertsmedia.data.video

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import com.privovio.expertsmedia.domain.video.cmoney.entity.CmoneyVideoSimpleInfo
import com.privovio.expertsmedia.service.VideoWeb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every suspend call and the bookmark flow switch to defaultDispatcher, which is
 * Dispatchers.Default unless another dispatcher is passed in.
 */
class VideoRepositoryImpl(
    private val mediaWeb: MediaWeb,
    private val videoChannelWeb: VideoChannelWeb,
    private val videoWeb: VideoWeb,
    private val videoSharedPreferences: VideoSharedPreferences,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : VideoRepository {

    override suspend fun getCmoneyVideos(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType,
        tagIdList: List<Int>
    ): Result<List<Video>> = withContext(defaultDispatcher) {
        // chargeType is sent as its enum ordinal, so reordering the ChargeType constants changes
        // the number the server receives. Items without an id are dropped by mapToVideo, so the
        // list can be shorter than fetchCount.
        mediaWeb
            .getMediaList(
                skipCount = skipCount,
                fetchCount = fetchCount,
                chargeType = chargeType.ordinal,
                tagIdList = tagIdList
            ).map { list ->
                list.mapToVideo()
            }
    }

    override suspend fun getCmoneyVideo(id: Long): Result<CmoneyVideoSimpleInfo> =
        withContext(defaultDispatcher) {
            // The id comes from the argument, not the response; a missing hasAuth defaults to
            // true, and a missing title or image becomes an empty string.
            mediaWeb.getMediaInfo(id).map { info ->
                CmoneyVideoSimpleInfo(
                    id = id.toString(),
                    title = info.title.orEmpty(),
                    thumbnailUrl = info.previewImageUrl.orEmpty(),
                    hasAuth = info.hasAuth ?: true
                )
            }
        }

    private fun List<VideoInfo>.mapToVideo(): List<Video> {
        // Entries with a null id are skipped rather than failing the whole list. releaseTimeMills
        // is converted as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. duration is
        // always null here. For hasAuth, false with price 30.0 gives false, which locks the video;
        // false with a null price gives true, because the null-safe isFree call yields null, which
        // is not false.
        return mapNotNull { videoInfo ->
            videoInfo.id?.let { videoId ->
                Video(
                    id = videoId.toString(),
                    service = VideoService.CMONEY,
                    title = videoInfo.title.orEmpty(),
                    releaseTime = videoInfo.releaseTimeMills.toCalendar(TimeUnit.SECONDS),
                    thumbnailUrl = videoInfo.previewImageUrl.orEmpty(),
                    viewCount = videoInfo.viewCount,
                    duration = null,
                    isVip = videoInfo.isVIP ?: false,
                    // Only unauthorized videos with a known non-zero price are locked
                    hasAuth = videoInfo.hasAuth != false || videoInfo.price?.isFree() != false,
                )
            }
        }
    }

    /**
     * Returns null for a null receiver. Otherwise it returns a new Calendar in the default time
     * zone, with its locale set only for calendar conventions. For example, 90 with SECONDS gives
     * 90,000 ms.
     */
    private fun Long?.toCalendar(timeUnit: TimeUnit): Calendar? {
        val calendar = Calendar.getInstance(Locale.TAIWAN)
        return this?.let {
            calendar.timeInMillis = timeUnit.toMillis(it)
            calendar
        }
    }

    override suspend fun getCmoneyMediaUrl(id: Long): Result<String> =
        withContext(defaultDispatcher) {
            // The Result from getMediaUrl is returned unchanged, only moved onto
            // defaultDispatcher.
            mediaWeb.getMediaUrl(id)
        }

    override suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<Video>> = withContext(defaultDispatcher) {
        // mapCatching turns an exception thrown while building the list into a failed Result
        // instead of letting it escape. Items without a youtubeVideoId are skipped. seconds
        // becomes a Duration, so 125 gives 2m 5s.
        videoChannelWeb.getYoutubeVideos(
            youtubeChannelId = youtubeChannelId,
            amount = amount,
            time = time
        ).mapCatching { videoList ->
            videoList.mapNotNull { video ->
                video.youtubeVideoId?.let {
                    Video(
                        id = it,
                        service = VideoService.YOUTUBE,
                        title = video.title.orEmpty(),
                        releaseTime = video.pubDate.toCalendar(TimeUnit.SECONDS),
                        thumbnailUrl = video.thumbNail.orEmpty(),
                        viewCount = video.views,
                        duration = video.seconds?.toDuration(unit = DurationUnit.SECONDS),
                        isVip = false,
                        hasAuth = true,
                    )
                }
            }
        }
    }

    override suspend fun getYoutubeVideo(youtubeChannelId: String): Result<Video> =
        withContext(defaultDispatcher) {
            // The argument is passed on as the video id. Unlike the list method, a missing id is
            // kept as an empty string rather than dropping the item.
            videoWeb.getYoutubeVideo(
                youtubeVideoId = youtubeChannelId
            ).map { youTubeVideo ->
                Video(
                    id = youTubeVideo.youtubeVideoId.orEmpty(),
                    service = VideoService.YOUTUBE,
                    title = youTubeVideo.title.orEmpty(),
                    releaseTime = youTubeVideo.pubDate.toCalendar(TimeUnit.SECONDS),
                    thumbnailUrl = youTubeVideo.thumbNail.orEmpty(),
                    viewCount = youTubeVideo.views,
                    duration = youTubeVideo.seconds?.toDuration(DurationUnit.SECONDS),
                    isVip = false,
                    hasAuth = true,
                )
            }
        }

    override suspend fun getLiveStreams(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType
    ): Result<List<Video>> = withContext(defaultDispatcher) {
        // createTime is read as milliseconds, unlike the seconds used by the other sources, and
        // onlineCount fills viewCount. Under the price rule below, hasAuth false with a null price
        // gives 0.0 == 0.0, which is true, so the stream stays unlocked.
        mediaWeb
            .getLiveStreamList(
                skipCount = skipCount,
                fetchCount = fetchCount,
                chargeType = chargeType.ordinal
            ).map { liveStreams ->
                liveStreams.mapNotNull { liveStream ->
                    liveStream.id?.let { videoId ->
                        Video(
                            id = videoId.toString(),
                            service = VideoService.CMONEY,
                            title = liveStream.title.orEmpty(),
                            releaseTime = liveStream.createTime.toCalendar(TimeUnit.MILLISECONDS),
                            thumbnailUrl = liveStream.previewImageUrl.orEmpty(),
                            viewCount = liveStream.onlineCount,
                            duration = null,
                            isVip = liveStream.isVIP ?: false,
                            // A missing price counts as free
                            hasAuth = liveStream.hasAuth != false ||
                                (liveStream.price ?: 0.0) == 0.0,
                        )
                    }
                }
            }
    }

    /**
     * Emits a new mapped list each time the stored bookmarks emit. flowOn runs the upstream read
     * and the mapping on defaultDispatcher, while collection stays in the caller's context.
     */
    override fun videoBookmarksFlow(): Flow<List<Video>> {
        return videoSharedPreferences.videoBookmarks.map { videoBookmarks ->
            videoBookmarks.map { videoBookmark ->
                Video(
                    id = videoBookmark.id,
                    service = videoBookmark.service,
                    title = videoBookmark.title,
                    releaseTime = videoBookmark.releaseTime,
                    thumbnailUrl = videoBookmark.thumbnailUrl,
                    viewCount = videoBookmark.viewCount,
                    duration = videoBookmark.duration,
                    isVip = videoBookmark.isVip,
                    hasAuth = true,
                )
            }
        }.flowOn(defaultDispatcher)
    }

    override suspend fun addVideoBookmark(video: Video) {
        withContext(defaultDispatcher) {
            // hasAuth is not stored, so a bookmark read back always reports
            // free to watch and no logo.
            val videoBookmark = VideoBookmark(
                id = video.id,
                title = video.title,
                releaseTime = video.releaseTime,
                thumbnailUrl = video.thumbnailUrl,
                duration = video.duration,
                viewCount = video.viewCount,
                isVip = video.isVip,
                service = video.service,
            )
            videoSharedPreferences.addVideoBookmarks(bookmark = videoBookmark)
        }
    }

    override suspend fun removeVideoBookmark(id: String, service: VideoService) {
        withContext(defaultDispatcher) {
            videoSharedPreferences.removeVideoBookmarks(id = id, service = service)
        }
    }

    /**
     * Unlike the bookmark methods, this and the methods below do not switch dispatcher and run on
     * the caller's thread.
     */
    override fun setLastKnownVideoReleaseTime(pageId: String, releaseTime: Calendar) {
        videoSharedPreferences.setLastKnownVideoReleaseTime(
            pageId = pageId,
            releaseTime = releaseTime
        )
    }

    override fun getLastKnownVideoReleaseTime(pageId: String): Calendar? {
        return videoSharedPreferences.getLastKnownVideoReleaseTime(pageId)
    }

    override fun getWatchedVideos(): Flow<Set<WatchedVideo>> {
        return videoSharedPreferences.watchedVideos
    }

    override fun addWatchedVideo(watchedVideo: WatchedVideo) {
        videoSharedPreferences.addWatchedVideo(watchedVideo)
    }

    /**
     * Uses exact equality, so a price of 0.01 counts as paid.
     */
    private fun Double.isFree(): Boolean = this == 0.0
}
