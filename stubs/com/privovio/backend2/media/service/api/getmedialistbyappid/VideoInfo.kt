// Stand-in for the maker's backend2 media list item (com.privovio.backend2.media.service.api.getmedialistbyappid).
// Times are in seconds.
package com.privovio.backend2.media.service.api.getmedialistbyappid

data class VideoInfo(
    val id: Long?,
    val title: String?,
    val subtitle: String?,
    val authorName: String?,
    val previewImageUrl: String?,
    val releaseTimeMills: Long?,
    val startTime: Long?,
    val expireTime: Long?,
    val viewCount: Int?,
    val isVIP: Boolean?,
    val hasAuth: Boolean?,
    val price: Double?
)
