/*
 * Contract for recording a watched video; as an operator, instances are called like functions.
 */
package com.privovio.expertsmedia.domain.video.watchedvideo

import com.privovio.expertsmedia.data.video.WatchedVideo

interface AddWatchedVideoUseCase {
    operator fun invoke(watchedVideo: WatchedVideo)
}
