/*
 * Abstraction for fetching one video by id, with failures reported through Result.
 */
package com.privovio.expertsmedia.service

import com.privovio.expertsmedia.service.api.VideoResponseBody

interface VideoWeb {
    suspend fun getYoutubeVideo(youtubeVideoId: String): Result<VideoResponseBody>
}
