/*
 * Contract for paged Cmoney video lists; tagIdList defaults to empty, so callers may leave it out.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType

/**
 * 取得 Cmoney Video
 */
interface GetCmoneyVideosUseCase {
    suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType,
        tagIdList: List<Int> = emptyList()
    ): Result<List<Video>>
}
