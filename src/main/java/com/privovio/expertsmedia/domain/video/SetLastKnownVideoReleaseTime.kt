/*
 * Stores a page's last known video release time by passing both arguments unchanged to the
 * repository's setter.
 */
package com.privovio.expertsmedia.domain.video

import java.util.Calendar

class SetLastKnownVideoReleaseTime(
    private val repository: VideoRepository
) : SetLastKnownVideoReleaseTimeUseCase {

    override suspend fun invoke(
        pageId: String,
        releaseTime: Calendar
    ) = repository.setLastKnownVideoReleaseTime(pageId = pageId, releaseTime = releaseTime)
}
