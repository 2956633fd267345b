/*
 * Declares YouTube lookups: a channel's videos, limited by amount and an optional time, and one
 * video by its id.
 */
package com.privovio.expertsmedia.data.video.youtube

import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import com.privovio.expertsmedia.service.api.VideoResponseBody

interface YoutubeVideoRemoteDataSource {

    suspend fun getVideos(youtubeChannelId: String, amount: Int, time: Long?): Result<List<YoutubeVideo>>

    suspend fun getVideo(youtubeVideoId: String): Result<VideoResponseBody>
}
