package com.privovio.community.model.forum

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource

/**
 * Plays the video of one item of a list at a time and follows the screen's lifecycle.
 */
interface IPlayVideo {
    /** Plays the target the detector picks; [isEndOfList] when the list cannot scroll further down. */
    fun playVideo(context: Context, isEndOfList: Boolean)

    fun createVideoMediaSource(context: Context, videoUrl: String): MediaSource

    fun resumePlayer(context: Context)

    fun releasePlayer()

    fun onDestroy()
}
