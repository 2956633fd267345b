// Stand-in for the maker's backend2 media web client implementation: the app's media in the local
// Backend2Store, newest first. A paid media plays only for a member who bought it.
package com.privovio.backend2.media.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.media.service.api.getlivestreamlist.LiveStreamInfo
import com.privovio.backend2.media.service.api.getmediainfo.MediaInfo
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.media.service.api.getpaidmedialist.PaidMediaInfo
import standin.backend2.Backend2Store
import standin.backend2.webCall

class MediaWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : MediaWeb {

    private val memberId: String get() = setting.accessToken.memberId

    /** 2 keeps the free media, 0 and 1 all: the one caller with 1, the lecture page, lists free and paid lectures. */
    private fun charged(chargeType: Int, item: Backend2Store.Media): Boolean = chargeType != 2 || item.price == 0.0

    private fun find(id: Long): Backend2Store.Media = store.media[id] ?: throw ServerException(404, "media $id not found")

    override suspend fun getMediaList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagIdList: List<Int>
    ): Result<List<VideoInfo>> = webCall {
        synchronized(store) {
            store.media.values
                .filter { it.mediaType != LIVE_STREAM && charged(chargeType, it) }
                .filter { tagIdList.isEmpty() || it.tagIds.any { tag -> tag in tagIdList } }
                .sortedByDescending { it.releaseTime }
                .drop(skipCount)
                .take(fetchCount)
                .map {
                    VideoInfo(
                        it.id, it.title, it.subtitle, it.authorName, it.previewImageUrl, it.releaseTime,
                        it.startTime, it.expireTime, it.viewCount, it.isVIP, store.hasAuth(memberId, it), it.price
                    )
                }
        }
    }

    override suspend fun getLiveStreamList(skipCount: Int, fetchCount: Int, chargeType: Int): Result<List<LiveStreamInfo>> =
        webCall {
            synchronized(store) {
                store.media.values
                    .filter { it.mediaType == LIVE_STREAM && charged(chargeType, it) }
                    .sortedByDescending { it.startTime }
                    .drop(skipCount)
                    .take(fetchCount)
                    .map {
                        LiveStreamInfo(
                            it.id, it.title, it.subtitle, it.description, it.authorName, it.previewImageUrl,
                            it.startTime, it.endTime * 1000, it.releaseTime * 1000, it.onlineCount, it.isVIP,
                            store.hasAuth(memberId, it), it.price
                        )
                    }
            }
        }

    override suspend fun getPaidMediaListOfMemberByAppId(pageIndex: Int, pageSize: Int): Result<List<PaidMediaInfo>> = webCall {
        synchronized(store) {
            val bought = store.purchases[store.member(memberId).memberId].orEmpty()
            store.media.values
                .filter { it.id in bought }
                .sortedByDescending { it.releaseTime }
                .drop(pageIndex * pageSize)
                .take(pageSize)
                .map {
                    PaidMediaInfo(
                        it.id, it.title, it.previewImageUrl, it.mediaType,
                        it.startTime * 1000, it.endTime * 1000, it.expireTime * 1000, it.releaseTime * 1000
                    )
                }
        }
    }

    override suspend fun getMediaInfo(id: Long): Result<MediaInfo> = webCall {
        synchronized(store) {
            val item = find(id)
            MediaInfo(item.id, item.mediaType, item.title, item.previewImageUrl, store.hasAuth(memberId, item), item.price.toFloat())
        }
    }

    override suspend fun getMediaUrl(id: Long): Result<String> = webCall {
        synchronized(store) {
            val item = find(id)
            if (!store.hasAuth(memberId, item)) throw ServerException(403, "media $id is not bought")
            item.url
        }
    }

    override suspend fun getMediaPurchaseUrl(id: Long): Result<String> = webCall {
        find(id)
        "${setting.domainUrl}media/purchase/$id"
    }

    private companion object {
        const val LIVE_STREAM = 3
    }
}
