// Stand-in for the maker's backend2 member's paid media item (com.privovio.backend2.media.service.api.getpaidmedialist).
// Times are in milliseconds, as the app reads them.
package com.privovio.backend2.media.service.api.getpaidmedialist

data class PaidMediaInfo(
    val id: Long?,
    val title: String?,
    val previewImageUrl: String?,
    val mediaType: Int?,
    val startTime: Long?,
    val endTime: Long?,
    val expireTime: Long?,
    val releaseTimeMills: Long?
)
