/*
 * Merges the repository's live-stream and media lists into one list of lecture data sorted by
 * release time, newest first. Paid lectures, purchase and play URLs and media details come
 * straight from the repository unchanged.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.repositories.LectureRepository
import cmoney.linenru.stock.view.content.DynamicLinkVideoDetail
import cmoney.linenru.stock.view.content.lecture.LectureViewData
import cmoney.linenru.stock.view.content.lecture.PaidMediaLecture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class LectureUseCaseImpl(private val lectureRepository: LectureRepository) : LectureUseCase {

    override fun fetchAllLectures(): Flow<List<LectureViewData>> {
        // The merged list is first emitted only after both source flows have emitted once, then
        // rebuilt whenever either flow emits again.
        return combine(
            lectureRepository.getLiveStreamList(), lectureRepository.getMediaList()
        ) { liveStream, mediaList ->
            val unSortData = mutableListOf<LectureViewData>().apply {
                addAll(liveStream)
                addAll(mediaList)
            }

            if (unSortData.size > 1) {
                // The sort is stable, so live streams stay ahead of media items that have equal
                // release times.
                unSortData.sortByDescending { it.releaseTime }
            }

            unSortData
        }


    }

    /**
     * 取得會員擁有的課程
     */
    override fun fetchPaidLectures(): Flow<List<PaidMediaLecture>> {
        return lectureRepository.getPaidMediaListOfMemberByAppId()
    }

    override fun getPurchaseUrl(mediaId: Long): Flow<String?> {
        return lectureRepository.getPurchaseUrl(mediaId)
    }

    override fun getPlayUrl(mediaId: Long): Flow<String?> {
        return lectureRepository.getPlayUrl(mediaId)
    }

    override suspend fun getDynamicLinkVideo(mediaId: Long): DynamicLinkVideoDetail? {
        return lectureRepository.getMediaInfo(mediaId)
    }

    fun onCLickAllLecture(data: LectureViewData) {
    }

}
