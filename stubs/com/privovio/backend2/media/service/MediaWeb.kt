// Stand-in for the maker's backend2 media web client (com.privovio.backend2.media.service):
// videos and live streams of the app, the member's paid media, and each media's address.
// chargeType: 2 free, 0 and 1 all (the lecture page asks with 1 for its free and paid lectures).
package com.privovio.backend2.media.service

import com.privovio.backend2.media.service.api.getlivestreamlist.LiveStreamInfo
import com.privovio.backend2.media.service.api.getmediainfo.MediaInfo
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.media.service.api.getpaidmedialist.PaidMediaInfo

interface MediaWeb {
    suspend fun getMediaList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagIdList: List<Int> = emptyList()
    ): Result<List<VideoInfo>>

    suspend fun getLiveStreamList(skipCount: Int, fetchCount: Int, chargeType: Int): Result<List<LiveStreamInfo>>

    suspend fun getPaidMediaListOfMemberByAppId(pageIndex: Int, pageSize: Int): Result<List<PaidMediaInfo>>

    suspend fun getMediaInfo(id: Long): Result<MediaInfo>

    /** The playing address; fails when the member may not watch it. */
    suspend fun getMediaUrl(id: Long): Result<String>

    suspend fun getMediaPurchaseUrl(id: Long): Result<String>
}
