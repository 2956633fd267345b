// Stand-in for the maker's backend2 video-channel web client implementation: a YouTube channel's
// videos in the local Backend2Store, newest first.
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import standin.backend2.Backend2Store
import standin.backend2.webCall

class VideoChannelWebImpl(
    private val store: Backend2Store,
    @Suppress("unused") private val setting: Setting
) : VideoChannelWeb {
    override suspend fun getYoutubeVideos(youtubeChannelId: String, amount: Int, time: Long?): Result<List<YoutubeVideo>> = webCall {
        synchronized(store) {
            store.youtube
                .filter { it.channelId == youtubeChannelId && (time == null || it.pubDate < time) }
                .sortedByDescending { it.pubDate }
                .take(amount)
                .map { YoutubeVideo(it.videoId, it.title, it.pubDate, it.thumbNail, it.views, it.seconds) }
        }
    }
}
