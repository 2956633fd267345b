/*
 * Contract exposing watched videos as a Flow of sets, invoked like a function.
 */
package com.privovio.expertsmedia.domain.video.watchedvideo

import com.privovio.expertsmedia.data.video.WatchedVideo
import kotlinx.coroutines.flow.Flow

interface GetWatchedVideosUseCase {
    operator fun invoke(): Flow<Set<WatchedVideo>>
}
