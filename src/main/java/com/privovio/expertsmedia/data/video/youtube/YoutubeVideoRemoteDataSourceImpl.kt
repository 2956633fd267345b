/*
 * Implements the YouTube contract with two clients: channel listings go to VideoChannelWeb, and
 * single-video lookups go to VideoWeb. Both calls run on ioDispatcher, which defaults to
 * Dispatchers.IO and can be replaced through the constructor.
 */
package com.privovio.expertsmedia.data.video.youtube

import com.privovio.backend2.videochannel.service.VideoChannelWeb
import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import com.privovio.expertsmedia.service.VideoWeb
import com.privovio.expertsmedia.service.api.VideoResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeVideoRemoteDataSourceImpl(
    private val videoChannelWeb: VideoChannelWeb,
    private val videoWeb: VideoWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : YoutubeVideoRemoteDataSource {

    /**
     * A null time is passed to getYoutubeVideos unchanged, and the Result comes back with no
     * mapping or retry.
     */
    override suspend fun getVideos(youtubeChannelId: String, amount: Int, time: Long?): Result<List<YoutubeVideo>> =
        withContext(ioDispatcher) {
            videoChannelWeb.getYoutubeVideos(
                youtubeChannelId,
                amount,
                time
            )
        }

    override suspend fun getVideo(youtubeVideoId: String): Result<VideoResponseBody> =
        withContext(ioDispatcher) {
            videoWeb.getYoutubeVideo(
                youtubeVideoId
            )
        }
}
