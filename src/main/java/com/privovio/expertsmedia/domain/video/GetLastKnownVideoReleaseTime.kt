/*
 * Hands the per-page lookup of the last known video release time to the repository, passing null
 * through.
 */
package com.privovio.expertsmedia.domain.video

import java.util.Calendar

class GetLastKnownVideoReleaseTime(
    private val repository: VideoRepository
) : GetLastKnownVideoReleaseTimeUseCase {

    override suspend fun invoke(
        pageId: String
    ): Calendar? =
        repository.getLastKnownVideoReleaseTime(pageId = pageId)
}
