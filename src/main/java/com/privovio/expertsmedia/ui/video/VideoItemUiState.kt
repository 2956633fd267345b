/*
 * Holds the UI state for one video item: the shared media item state, its VideoService, a release
 * time and duration that may each be null, and the hasAuth flag.
 */
package com.privovio.expertsmedia.ui.video

import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import java.util.Calendar
import kotlin.time.Duration

data class VideoItemUiState(
    val media: MediaItemUiState,
    val service: VideoService,
    val releaseTime: Calendar?,
    val duration: Duration?,
    val hasAuth: Boolean
)
