/*
 * Contract for lecture data: a media lookup by nid, flows of live-stream, media and paid-member
 * lists, and purchase and play URLs that accept a null media id and may emit null.
 */
package cmoney.linenru.stock.repositories

import cmoney.linenru.stock.view.content.DynamicLinkVideoDetail
import cmoney.linenru.stock.view.content.lecture.LectureViewData
import cmoney.linenru.stock.view.content.lecture.PaidMediaLecture
import kotlinx.coroutines.flow.Flow

interface LectureRepository {
    suspend fun getMediaInfo(nid: Long): DynamicLinkVideoDetail?
    fun getLiveStreamList(): Flow<List<LectureViewData>>
    fun getMediaList(): Flow<List<LectureViewData>>
    fun getPaidMediaListOfMemberByAppId(): Flow<List<PaidMediaLecture>>
    fun getPurchaseUrl(mediaId: Long?): Flow<String?>
    fun getPlayUrl(mediaId: Long?): Flow<String?>
}
