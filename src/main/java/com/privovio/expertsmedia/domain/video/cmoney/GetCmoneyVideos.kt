/*
 * Loads a page of Cmoney videos filtered by charge type and tag ids, delegating to the repository
 * on an injected dispatcher.
 */
package com.privovio.expertsmedia.domain.video.cmoney

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取得影片資料
 */
internal class GetCmoneyVideos(
    private val repository: VideoRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetCmoneyVideosUseCase {
    /**
     * There are no range checks on the counts here.
     */
    override suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: ChargeType,
        tagIdList: List<Int>
    ): Result<List<Video>> {
        return withContext(defaultDispatcher) {
            // Named arguments keep the two Int counts from being silently swapped if the
            // repository's parameter order changes.
            repository.getCmoneyVideos(
                skipCount = skipCount,
                fetchCount = fetchCount,
                chargeType = chargeType,
                tagIdList = tagIdList
            )
        }
    }
}
