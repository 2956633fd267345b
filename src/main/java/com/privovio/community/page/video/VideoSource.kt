package com.privovio.community.page.video

/**
 * Where a video list comes from.
 */
enum class VideoSource {
    CMONEY, CMONEY_BOUGHT, YOUTUBE
}
