/*
 * Loads a list of videos for a YouTube channel through VideoRepository, running the call inside
 * withContext on an injectable dispatcher that defaults to Dispatchers.Default.
 */
package com.privovio.expertsmedia.domain.video.youtube

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetYoutubeVideos(
    private val repository: VideoRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetYoutubeVideosUseCase {

    /**
     * Arguments are passed on unchecked, so the repository decides what a null time or a zero or
     * negative amount means; time's null default is inherited from the interface.
     */
    override suspend operator fun invoke(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<Video>> = withContext(defaultDispatcher) {
        repository.getYoutubeVideos(youtubeChannelId, amount, time)
    }
}
