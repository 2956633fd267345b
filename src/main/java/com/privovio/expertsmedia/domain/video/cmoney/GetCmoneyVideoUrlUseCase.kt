package com.privovio.expertsmedia.domain.video.cmoney

/**
 * 取得 Cmoney Video URL
 */
interface GetCmoneyVideoUrlUseCase {
    /**
     * Success carries the media URL as a String, wrapped in Result.
     */
    suspend operator fun invoke(mediaId: Long): Result<String>
}
