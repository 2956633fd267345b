/*
 * Pairs a video page with whether its red dot was shown.
 */
package com.privovio.expertsmedia.ui.videopager

data class VideoPageUiState(
    val videoPage: VideoPage,
    // 紀錄頁面中是否有顯示紅點
    val showedRedDot: Boolean,
)
