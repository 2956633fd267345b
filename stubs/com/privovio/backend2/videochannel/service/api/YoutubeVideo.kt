// Stand-in for the maker's backend2 YouTube channel video (com.privovio.backend2.videochannel.service.api).
// pubDate and seconds are in seconds.
package com.privovio.backend2.videochannel.service.api

data class YoutubeVideo(
    val youtubeVideoId: String?,
    val title: String?,
    val pubDate: Long?,
    val thumbNail: String?,
    val views: Int?,
    val seconds: Long?
)
