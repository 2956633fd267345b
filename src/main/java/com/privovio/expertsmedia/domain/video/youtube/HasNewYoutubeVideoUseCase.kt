/*
 * Declares the new-video check, with a time window that defaults to three days when callers leave
 * it out.
 */
package com.privovio.expertsmedia.domain.video.youtube

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

interface HasNewYoutubeVideoUseCase {
    suspend operator fun invoke(
        pageId: String,
        youtubeChannelId: String,
        duration: Duration = 3.toDuration(DurationUnit.DAYS)
    ): Boolean
}
