/*
 * Contract for paged live-stream lists filtered by charge type; unlike the video list, it takes no
 * tag ids.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType

/**
 * 取得直播資料
 */
interface GetLiveStreamsUseCase {
    suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType
    ): Result<List<Video>>
}
