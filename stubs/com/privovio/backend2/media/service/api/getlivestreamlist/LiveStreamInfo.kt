// Stand-in for the maker's backend2 live stream item (com.privovio.backend2.media.service.api.getlivestreamlist).
// startTime is in seconds, endTime and createTime in milliseconds, as the callers read them.
package com.privovio.backend2.media.service.api.getlivestreamlist

data class LiveStreamInfo(
    val id: Long?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val authorName: String?,
    val previewImageUrl: String?,
    val startTime: Long?,
    val endTime: Long?,
    val createTime: Long?,
    val onlineCount: Int?,
    val isVIP: Boolean?,
    val hasAuth: Boolean?,
    val price: Double?
)
