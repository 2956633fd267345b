/*
 * Decides whether a page should see a new live stream. It fetches the newest live stream of the
 * given charge type and requires a release time later than the page's last known one and within
 * the duration before now. All of this runs on the replaceable defaultDispatcher.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasNewCmoneyLiveStream(
    private val repository: VideoRepository,
    private val getLastKnownVideoReleaseTime: GetLastKnownVideoReleaseTimeUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : HasNewCmoneyLiveStreamUseCase {

    override suspend operator fun invoke(
        pageId: String,
        chargeType: ChargeType,
        duration: Duration
    ): Boolean = withContext(defaultDispatcher) {
        // A failed Result, an empty list or, below, a missing releaseTime makes the answer false
        // instead of throwing.
        val newest = repository.getLiveStreams(0, 1, chargeType).getOrNull()?.firstOrNull()
            ?: return@withContext false
        val newestReleaseTime = newest.releaseTime ?: return@withContext false
        val lastKnown = getLastKnownVideoReleaseTime(pageId)
        // With no stored time for pageId, any newest stream counts as an update; an equal time
        // does not.
        val hasVideoUpdate = lastKnown == null || lastKnown.timeInMillis < newestReleaseTime.timeInMillis
        // Only count as new if it was released within the given duration
        val isWithinDuration = (Calendar.getInstance(Locale.TAIWAN).timeInMillis - newestReleaseTime.timeInMillis) <= duration.inWholeMilliseconds

        // Example: with a one-hour duration and a release 30 minutes ago, 1,800,000 ≤ 3,600,000,
        // so the result equals hasVideoUpdate.
        hasVideoUpdate && isWithinDuration
    }
}
