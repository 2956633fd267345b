/*
 * Screen state: the shown video plus bookmark availability and bookmark status flags.
 */
package com.privovio.expertsmedia.ui.videodetail

import com.privovio.expertsmedia.domain.video.Video

data class VideoDetailUiState(
    val video: Video,
    val bookmarkEnable: Boolean = true,
    val isBookmarked: Boolean = false
)
