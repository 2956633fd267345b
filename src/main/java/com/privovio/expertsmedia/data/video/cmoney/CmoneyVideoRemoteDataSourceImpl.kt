/*
 * Implements the cmoney media contract by handing each call to MediaWeb inside
 * withContext(ioDispatcher). Callers therefore suspend rather than block while the request runs.
 */
package com.privovio.expertsmedia.data.video.cmoney

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CmoneyVideoRemoteDataSourceImpl(
    private val mediaWeb: MediaWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): CmoneyVideoRemoteDataSource {

    /**
     * No argument is checked or changed, and MediaWeb's Result is returned as is. When a caller
     * omits tagIdList, the interface's empty-list default is what reaches MediaWeb.
     */
    override suspend fun getMediaList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagIdList: List<Int>
    ): Result<List<VideoInfo>> = withContext(ioDispatcher) {
        return@withContext mediaWeb.getMediaList(
            skipCount, fetchCount, chargeType, tagIdList
        )
    }

    override suspend fun getMediaUrl(mediaId: Long): Result<String> = withContext(ioDispatcher) {
        return@withContext mediaWeb.getMediaUrl(mediaId)
    }
}
