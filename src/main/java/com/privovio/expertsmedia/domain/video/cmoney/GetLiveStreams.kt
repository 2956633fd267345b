/*
 * Fetches a page of live streams for a charge type, as a Result of Video items.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType

/**
 * 取得直播資料
 */
internal class GetLiveStreams(
    private val repository: VideoRepository
) : GetLiveStreamsUseCase {
    override suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType
    ): Result<List<Video>> {
        // Arguments are passed positionally with no dispatcher switch, so this runs in the
        // caller's context.
        return repository.getLiveStreams(skipCount, fetchCount, chargeType)
    }
}
