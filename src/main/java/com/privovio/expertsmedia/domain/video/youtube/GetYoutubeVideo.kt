/*
 * Fetches one Video for a YouTube channel id through VideoRepository, and wraps the call in
 * withContext so it runs on the injected dispatcher instead of the caller's.
 */
package com.privovio.expertsmedia.domain.video.youtube

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetYoutubeVideo(
    private val repository: VideoRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetYoutubeVideoUseCase {

    /**
     * The repository's Result is returned unchanged; the dispatcher defaults to
     * Dispatchers.Default, and callers can pass another one.
     */
    override suspend operator fun invoke(youtubeChannelId: String): Result<Video> =
        withContext(defaultDispatcher) {
            repository.getYoutubeVideo(youtubeChannelId)
        }
}
