/*
 * Contract for loading one Cmoney video's simple info by its Long id.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.cmoney.entity.CmoneyVideoSimpleInfo

/**
 * 取得 Cmoney Video
 */
interface GetCmoneyVideoUseCase {
    suspend operator fun invoke(id: Long): Result<CmoneyVideoSimpleInfo>
}
