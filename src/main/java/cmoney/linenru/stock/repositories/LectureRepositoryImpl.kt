/*
 * Wraps a MediaWeb client behind LectureRepository, turning each remote response into the app's
 * lecture models. The three list methods return cold flows: each collection runs one MediaWeb
 * call, maps every returned item with defaults for null fields, and emits the list once, or
 * records the error to Crashlytics and emits an empty list. getMediaInfo suspends and returns a
 * single detail or null, while the two URL flows let a failed call throw to the collector. The
 * class holds no mutable state between calls, so its methods can be called in any order.
 */
package cmoney.linenru.stock.repositories

import cmoney.linenru.stock.view.content.DynamicLinkVideoDetail
import cmoney.linenru.stock.view.content.lecture.LectureLiveStream
import cmoney.linenru.stock.view.content.lecture.LectureMedia
import cmoney.linenru.stock.view.content.lecture.PaidMediaLecture
import com.privovio.backend2.media.service.MediaWeb
import com.privovio.community.page.videodetail.VideoDetail
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LectureRepositoryImpl constructor(private val mediaWeb: MediaWeb) : LectureRepository {
    companion object {
        /**
         * Media type for which getMediaInfo returns null instead of a detail.
         */
        private const val MEDIA_TYPE_LIVE_STREAM = 3
        private const val CHARGE_TYPE_ALL = 0
        private const val CHARGE_TYPE_PAID = 1
        private const val CHARGE_TYPE_FREE = 2
    }

    private fun logg(tag: String, msg: String) {
    }

    /**
     * Each item is mapped field by field; expireTime, startTime and releaseTimeMills are
     * multiplied by 1000, so a startTime of 1700 becomes 1700000, and a null becomes 0 before
     * scaling.
     */
    override fun getMediaList(): Flow<List<LectureMedia>> {
        return flow {
            mediaWeb.getMediaList(
                0,
                50,
                1
            ).onSuccess { result ->
                emit(
                    result.map {
                        LectureMedia(
                            id = it.id ?: 0,
                            viewCount = it.viewCount ?: 0,
                            price = it.price ?: 0.0,
                            imageUrl = it.previewImageUrl ?: "",
                            title = it.title ?: "",
                            hasAuth = it.hasAuth ?: false,
                            authExpiredTime = (it.expireTime ?: 0) * 1000,
                            startTime = (it.startTime ?: 0) * 1000,
                            authorName = it.authorName ?: "",
                            subTitle = it.subtitle ?: "",
                            releaseTime = (it.releaseTimeMills ?: 0) * 1000,
                            isPro = it.isVIP
                        )
                    }
                )
            }.onFailure {
                // A failure does not end the flow with an exception: the collector sees one empty
                // list, the same as a successful call that returned no items.
                FirebaseCrashlytics.getInstance().recordException(it)
                emit(emptyList())
            }
        }
    }

    /**
     * Unlike getMediaList, only startTime is multiplied by 1000 here; endTime and releaseTime,
     * which is taken from createTime, pass through unscaled, so code comparing these values must
     * allow for the differing scales.
     */
    override fun getLiveStreamList(): Flow<List<LectureLiveStream>> {
        return flow {
            mediaWeb.getLiveStreamList(
                0,
                50,
                1
            ).onSuccess { result ->
                logg("lecture getLiveStreamList", result.toString())
                emit(
                    result.map {
                        LectureLiveStream(
                            id = it.id ?: 0,
                            title = it.title ?: "",
                            hasAuth = it.hasAuth ?: false,
                            authorName = it.authorName ?: "",
                            description = it.description ?: "",
                            endTime = (it.endTime ?: 0),
                            startTime = (it.startTime ?: 0) * 1000,
                            isPro = it.isVIP,
                            releaseTime = it.createTime ?: 0,
                            onlineCount = it.onlineCount ?: 0,
                            price = it.price ?: 0.0,
                            imageUrl = it.previewImageUrl ?: "",
                            subTitle = it.subtitle ?: ""
                        )
                    }
                )
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
                emit(emptyList())
            }
        }
    }

    /**
     * Requests page index 0 with page size 100; startTime, expireTime and releaseTimeMills are
     * copied without scaling, and endTime and mediaType are passed through without a default.
     */
    override fun getPaidMediaListOfMemberByAppId(): Flow<List<PaidMediaLecture>> {
        return flow {
            mediaWeb.getPaidMediaListOfMemberByAppId(
                pageIndex = 0,
                pageSize = 100
            ).onSuccess { result ->
                emit(
                    result.map {
                        PaidMediaLecture(
                            id = it.id ?: 0,
                            title = it.title ?: "",
                            imageUrl = it.previewImageUrl ?: "",
                            startTime = it.startTime ?: 0,
                            endTime = it.endTime,
                            authExpiredTime = it.expireTime ?: 0,
                            mediaType = it.mediaType,
                            releaseTime = it.releaseTimeMills ?: 0
                        )
                    }
                )
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
                emit(emptyList())
            }
        }
    }

    /**
     * Suspends until the call completes and reports the outcome through a local var set inside the
     * Result callbacks; a media of type MEDIA_TYPE_LIVE_STREAM yields null just like a failure, so
     * callers cannot tell the two apart from the return value.
     */
    override suspend fun getMediaInfo(nid: Long): DynamicLinkVideoDetail? {
        var result: DynamicLinkVideoDetail? = null
        mediaWeb.getMediaInfo(nid).onSuccess {
            result = when (it.mediaType) {
                MEDIA_TYPE_LIVE_STREAM -> {
                    null
                }
                else -> {
                    DynamicLinkVideoDetail(
                        it.title ?: "",
                        it.hasAuth ?: false,
                        (it.price ?: 0f).toDouble(),
                        it.previewImageUrl ?: "",
                        VideoDetail.CMoneyVideo(it.id ?: 0)
                    )
                }
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            result = null
        }
        return result
    }

    /**
     * A null mediaId emits null without any network call; otherwise getOrThrow rethrows a failed
     * Result inside the flow, so the exception reaches the collector instead of being recorded to
     * Crashlytics.
     */
    override fun getPlayUrl(mediaId: Long?): Flow<String?> {
        return flow {
            val result = mediaId?.let { mediaWeb.getMediaUrl(it).getOrThrow() }
            emit(result)
        }
    }

    /**
     * Same shape as getPlayUrl: a null id emits null, and a failed call propagates as an exception
     * to the collector.
     */
    override fun getPurchaseUrl(mediaId: Long?): Flow<String?> {
        return flow {
            val result = mediaId?.let { mediaWeb.getMediaPurchaseUrl(it).getOrThrow() }
            emit(result)
        }
    }
}
