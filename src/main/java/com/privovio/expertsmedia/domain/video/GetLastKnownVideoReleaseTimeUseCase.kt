package com.privovio.expertsmedia.domain.video

import java.util.Calendar

/**
 * Invokable contract for reading a page's last known video release time, possibly null.
 */
interface GetLastKnownVideoReleaseTimeUseCase {

    suspend operator fun invoke(
        pageId: String
    ): Calendar?
}
