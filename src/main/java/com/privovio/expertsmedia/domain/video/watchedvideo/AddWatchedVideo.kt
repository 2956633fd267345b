/*
 * Records a watched video by passing it straight to the injected VideoRepository, with no logic of
 * its own.
 */
package com.privovio.expertsmedia.domain.video.watchedvideo

import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.domain.video.VideoRepository

class AddWatchedVideo(private val repository: VideoRepository) : AddWatchedVideoUseCase {
    override fun invoke(watchedVideo: WatchedVideo) {
        // Runs on the caller's thread, since no dispatcher switch is made here.
        repository.addWatchedVideo(watchedVideo)
    }
}
