/*
 * Decides whether a page should see a new video. It takes the newest video of the given charge
 * type from getCmoneyVideos and requires a release time later than the page's last known one and
 * within the duration before now. All of this runs on the replaceable defaultDispatcher.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasNewCmoneyVideo(
    private val getCmoneyVideos: GetCmoneyVideosUseCase,
    private val getLastKnownVideoReleaseTime: GetLastKnownVideoReleaseTimeUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : HasNewCmoneyVideoUseCase {

    override suspend operator fun invoke(
        pageId: String,
        chargeType: ChargeType,
        duration: Duration
    ): Boolean = withContext(defaultDispatcher) {
        // A failed Result, an empty list or, below, a missing releaseTime yields false rather than
        // an exception.
        val newest = getCmoneyVideos(0, 1, chargeType).getOrNull()?.firstOrNull()
            ?: return@withContext false
        val newestReleaseTime = newest.releaseTime ?: return@withContext false
        val lastKnown = getLastKnownVideoReleaseTime(pageId)
        // A page with no stored time treats any newest video as an update; an equal release time
        // is not new.
        val hasVideoUpdate = lastKnown == null || lastKnown.timeInMillis < newestReleaseTime.timeInMillis
        // Only count as new if it was released within the given duration
        val isWithinDuration = (Calendar.getInstance(Locale.TAIWAN).timeInMillis - newestReleaseTime.timeInMillis) <= duration.inWholeMilliseconds

        // Example: with a two-hour duration and a release three hours ago, 10,800,000 > 7,200,000,
        // so the result is false.
        hasVideoUpdate && isWithinDuration
    }
}
