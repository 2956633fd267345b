package com.privovio.expertsmedia.domain.video

import java.util.Calendar

/**
 * Invokable contract for recording a page's last known video release time.
 */
interface SetLastKnownVideoReleaseTimeUseCase {

    suspend operator fun invoke(
        pageId: String,
        releaseTime: Calendar
    )
}
