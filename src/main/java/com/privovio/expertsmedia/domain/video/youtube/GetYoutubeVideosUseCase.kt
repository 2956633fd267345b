/*
 * Suspending contract for a channel's videos; time defaults to null, so callers may pass only the
 * channel id and amount.
 */
package com.privovio.expertsmedia.domain.video.youtube

import com.privovio.expertsmedia.domain.video.Video

interface GetYoutubeVideosUseCase {
    suspend operator fun invoke(
        youtubeChannelId: String,
        amount: Int,
        time: Long? = null
    ): Result<List<Video>>
}
