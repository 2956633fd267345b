/*
 * Suspending contract returning a Result-wrapped Video for a given YouTube channel id.
 */
package com.privovio.expertsmedia.domain.video.youtube

import com.privovio.expertsmedia.domain.video.Video

interface GetYoutubeVideoUseCase {
    suspend operator fun invoke(youtubeChannelId: String): Result<Video>
}
