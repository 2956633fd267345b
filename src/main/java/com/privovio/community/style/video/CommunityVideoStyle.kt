package com.privovio.community.style.video

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The community's video page styles.
 */
class CommunityVideoStyle {
    val detailStyle: VideoDetailStyle = VideoDetailStyle()
}

/** Colors of the video detail page. */
@Parcelize
data class VideoDetailStyle(
    val backgroundColor: Int = Color.parseColor("#141414"),
    val titleColor: Int = Color.WHITE
) : Parcelable
