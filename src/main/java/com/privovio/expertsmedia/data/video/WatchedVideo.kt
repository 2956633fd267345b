/*
 * Identifies one watched video; equality covers both id and service.
 */
package com.privovio.expertsmedia.data.video

import com.privovio.expertsmedia.domain.video.VideoService

data class WatchedVideo(
  val id: String,
  val service: VideoService
)
