/*
 * Exposes the watched videos by returning the injected VideoRepository's Flow of sets, with no
 * filtering or mapping.
 */
package com.privovio.expertsmedia.domain.video.watchedvideo

import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.domain.video.VideoRepository
import kotlinx.coroutines.flow.Flow

class GetWatchedVideos(private val repository: VideoRepository) :
    GetWatchedVideosUseCase {
    override fun invoke(): Flow<Set<WatchedVideo>> {
        // The Flow is returned as is, so threading and when each set is emitted follow the
        // repository.
        return repository.getWatchedVideos()
    }
}
