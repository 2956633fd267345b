/*
 * Implements the video fetch by calling the Retrofit service on the IO dispatcher and turning the
 * response into a Result.
 */
package com.privovio.expertsmedia.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.expertsmedia.service.api.VideoResponseBody
import kotlinx.coroutines.withContext

class VideoWebImpl(
    private val service: VideoService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : VideoWeb {
    override suspend fun getYoutubeVideo(youtubeVideoId: String): Result<VideoResponseBody> =
        withContext(dispatcher.io()) {
            // Exceptions thrown by the call, or by the success and body checks, are caught here
            // and returned as a failed Result instead of being passed up.
            runCatching {
                service.getYoutubeVideo(youtubeVideoId)
                    .checkIsSuccessful()
                    .requireBody()
            }
        }
}
