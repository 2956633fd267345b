// Stand-in for the maker's backend2 media detail (com.privovio.backend2.media.service.api.getmediainfo).
// mediaType 3 is a live stream.
package com.privovio.backend2.media.service.api.getmediainfo

data class MediaInfo(
    val id: Long?,
    val mediaType: Int?,
    val title: String?,
    val previewImageUrl: String?,
    val hasAuth: Boolean?,
    val price: Float?
)
