package com.privovio.community.page.videodetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which video the detail page plays: a CMoney media by id, or a YouTube video by its video id.
 */
sealed class VideoDetail : Parcelable {
    @Parcelize
    data class CMoneyVideo(val videoId: Long) : VideoDetail()

    @Parcelize
    data class YoutubeVideo(val videoId: String) : VideoDetail()
}
