package com.privovio.expertsmedia.data.video.cmoney

import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo

/**
 * Cmoney video remote data source
 */
interface CmoneyVideoRemoteDataSource {

    /**
     * Get cmoney video list
     * @param skipCount The first amount of media that data wish to skip for returned
     * @param fetchCount The amount of media that data wish to return
     * @param chargeType The charge type of the media
     */
    suspend fun getMediaList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagIdList: List<Int> = listOf()
    ): Result<List<VideoInfo>>

    /**
     * Get the cmoney media url
     * @param mediaId The media id
     */
    suspend fun getMediaUrl(mediaId: Long): Result<String>
}
