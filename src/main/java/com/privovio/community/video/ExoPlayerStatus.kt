package com.privovio.community.video

/**
 * The play state kept when a player is released, to be restored on the rebuilt player.
 */
data class ExoPlayerStatus(
    val playWhenReady: Boolean,
    val playbackPosition: Long,
    val currentWindow: Int
)
