/*
 * Decides whether a YouTube channel has a video to flag as new for a page. It takes the channel's
 * most recent video, compares its release time with the last release time known for the page, and
 * requires it to fall within the given duration of now. The work runs on the injected dispatcher,
 * which is Dispatchers.Default by default.
 */
package com.privovio.expertsmedia.domain.video.youtube

import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTimeUseCase
import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 判斷是否存在新的 Youtube 影片，影片發布時間需要距離當下時間在 [duration] 以內且較新
 * @property getYoutubeVideos [GetYoutubeVideosUseCase]
 * @property getLastKnownVideoReleaseTime [GetLastKnownVideoReleaseTimeUseCase]
 * @property defaultDispatcher [CoroutineDispatcher]
 */
class HasNewYoutubeVideo(
    private val getYoutubeVideos: GetYoutubeVideosUseCase,
    private val getLastKnownVideoReleaseTime: GetLastKnownVideoReleaseTimeUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : HasNewYoutubeVideoUseCase {
    /**
     * 判斷是否存在新的 Youtube 影片，影片發布時間需要距離當下時間在 [duration] 以內且較新
     * @return [Boolean]
     */
    override suspend operator fun invoke(
        pageId: String,
        youtubeChannelId: String,
        duration: Duration
    ): Boolean = withContext(defaultDispatcher) {
        // Only one video is requested, and the first is used; a failed fetch or an empty list ends
        // the check with false.
        val newestVideoReleaseTime = getYoutubeVideos.invoke(youtubeChannelId, 1)
            .getOrNull()
            ?.firstOrNull()
            ?.releaseTime
            ?: return@withContext false
        val lastKnownVideoReleaseTime = getLastKnownVideoReleaseTime(pageId)
        // With no known time for the page, any fetched video counts as newer; an equal release
        // time does not.
        val isNewer = lastKnownVideoReleaseTime == null
                || lastKnownVideoReleaseTime.timeInMillis < newestVideoReleaseTime.timeInMillis
        // The locale does not change the epoch milliseconds. With the three-day default, a video
        // released two days ago passes and one released four days ago fails.
        val isWithinDuration = Calendar
            .getInstance(Locale.TAIWAN)
            .timeInMillis - newestVideoReleaseTime.timeInMillis <= duration.inWholeMilliseconds
        return@withContext isNewer && isWithinDuration
    }
}
