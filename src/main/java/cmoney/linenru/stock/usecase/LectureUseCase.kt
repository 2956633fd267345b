package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.view.content.DynamicLinkVideoDetail
import cmoney.linenru.stock.view.content.lecture.LectureViewData
import cmoney.linenru.stock.view.content.lecture.PaidMediaLecture
import kotlinx.coroutines.flow.Flow

/**
 * Lectures and live streams of the content tab, the member's paid lectures and their URLs.
 */
interface LectureUseCase {
    fun fetchAllLectures(): Flow<List<LectureViewData>>

    fun fetchPaidLectures(): Flow<List<PaidMediaLecture>>

    fun getPurchaseUrl(mediaId: Long): Flow<String?>

    fun getPlayUrl(mediaId: Long): Flow<String?>

    suspend fun getDynamicLinkVideo(mediaId: Long): DynamicLinkVideoDetail?
}
