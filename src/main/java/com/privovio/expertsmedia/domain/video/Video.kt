/*
 * Immutable record of one video from a VideoService; only id and service must be given, the rest
 * default.
 */
package com.privovio.expertsmedia.domain.video

import java.util.Calendar
import kotlin.time.Duration

data class Video(
    val id: String,
    val service: VideoService,
    val title: String = "",
    val releaseTime: Calendar? = null,
    val thumbnailUrl: String = "",
    val viewCount: Int? = null,
    val duration: Duration? = null,
    val isVip: Boolean = false,
    val hasAuth: Boolean = true
)
