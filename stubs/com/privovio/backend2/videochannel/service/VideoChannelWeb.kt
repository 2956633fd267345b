// Stand-in for the maker's backend2 video-channel web client (com.privovio.backend2.videochannel.service):
// a YouTube channel's videos, newest first.
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.videochannel.service.api.YoutubeVideo

interface VideoChannelWeb {
    /** Up to [amount] videos of the channel published before [time] (seconds; null: now). */
    suspend fun getYoutubeVideos(youtubeChannelId: String, amount: Int, time: Long?): Result<List<YoutubeVideo>>
}
