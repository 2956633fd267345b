/*
 * Fetches one Cmoney video's simple info by id and returns the repository's Result unchanged.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.cmoney.entity.CmoneyVideoSimpleInfo

/**
 * 取得 Cmoney Video
 */
internal class GetCmoneyVideo(private val repository: VideoRepository) : GetCmoneyVideoUseCase {
    override suspend operator fun invoke(id: Long): Result<CmoneyVideoSimpleInfo> {
        // Unlike GetCmoneyVideos, there is no dispatcher switch, so this runs in the caller's
        // context.
        return repository.getCmoneyVideo(id)
    }
}
