package com.privovio.expertsmedia.domain.video

/**
 * Names which of the two sources a Video comes from.
 */
enum class VideoService {
    CMONEY, YOUTUBE
}
