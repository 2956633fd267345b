package com.privovio.expertsmedia.service.api

import com.google.gson.annotations.SerializedName

/**
 * Answer of `GET api/v1/Video/{id}`: one YouTube video. pubDate and seconds are in seconds.
 */
data class VideoResponseBody(
    @SerializedName("youtubeVideoId") val youtubeVideoId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("pubDate") val pubDate: Long?,
    @SerializedName("thumbNail") val thumbNail: String?,
    @SerializedName("views") val views: Int?,
    @SerializedName("seconds") val seconds: Long?
)
