/*
 * Immutable record of one bookmarked video, stored as JSON and matched by id together with
 * service.
 */
package com.privovio.expertsmedia.data.video

import com.privovio.expertsmedia.domain.video.VideoService

import java.util.Calendar

import kotlin.time.Duration

data class VideoBookmark(
    val id: String,
    val title: String,
    val releaseTime: Calendar?,
    val thumbnailUrl: String,
    val duration: Duration?,
    val viewCount: Int?,
    val isVip: Boolean,
    val service: VideoService
)
