/*
 * Builds playlist feeds for two fixed YouTube playlists, plus a feed of favorited videos, where
 * each item is marked with whether its video id is in the saved favorite list. Each playlist fetch
 * combines the repository's non-null page flow with the favorite-id flow, so a new value from
 * either one re-emits a freshly marked copy of the latest page. Add and remove pass the video id
 * straight to the favorite repository.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.repositories.FavoriteRepository
import cmoney.linenru.stock.repositories.YoutubeRepository
import cmoney.linenru.stock.view.content.media.YoutubeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class MediaUseCaseImpl(
    private val youtubeRepository: YoutubeRepository,
    private val favoriteRepository: FavoriteRepository
) : MediaUseCase {

    companion object {
        private const val PLAYLIST_CHANNEL_ID_LIVE_SCHOOL = "PL8JLWRfy17gLggQ8YZnZr6XIAHpddudp3"
        private const val PLAYLIST_CHANNEL_ID_WEEK_REPORT = "PL60vu6evy7zd5pE2Eu-NZbgsm-XVOHHJ2"
    }

    /**
     * Same as the no-argument overload, but passes nextPageToken to request a later page. Because
     * of combine, nothing is emitted until both the page flow and the favorite flow have each
     * emitted once.
     */
    override fun fetchLiveSchoolPlayList(nextPageToken: String): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow(PLAYLIST_CHANNEL_ID_LIVE_SCHOOL, nextPageToken).filterNotNull(),
            favoriteRepository.flowFavoriteList
        ) { data, favoriteVideoIds ->
            updateFavorite(data, favoriteVideoIds)
        }
    }

    override fun fetchLiveSchoolPlayList(): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow(PLAYLIST_CHANNEL_ID_LIVE_SCHOOL).filterNotNull(),
            favoriteRepository.flowFavoriteList
        ) { data, favoriteVideoIds ->
            updateFavorite(data, favoriteVideoIds)
        }
    }

    override fun fetchWeekReportPlayList(nextPageToken: String): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow(PLAYLIST_CHANNEL_ID_WEEK_REPORT, nextPageToken).filterNotNull(),
            favoriteRepository.flowFavoriteList
        ) { data, favoriteVideoIds ->
            updateFavorite(data, favoriteVideoIds)
        }
    }

    override fun fetchWeekReportPlayList(): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow(PLAYLIST_CHANNEL_ID_WEEK_REPORT).filterNotNull(),
            favoriteRepository.flowFavoriteList
        ) { data, favoriteVideoIds ->
            updateFavorite(data, favoriteVideoIds)
        }
    }

    /**
     * Reads the favorite ids once for each upstream item instead of observing them, so an item
     * that was already emitted is not re-marked when favorites change later.
     */
    private fun Flow<YoutubeViewData>.combineFavoriteList(): Flow<YoutubeViewData> {
        return flow {
            this@combineFavoriteList.collect { data ->
                val updateData = updateFavorite(data, favoriteRepository.getFavoriteVideoIds())
                emit(updateData)
            }
        }
    }

    private fun updateFavorite(
        data: YoutubeViewData,
        favoriteVideoIds: List<String>
    ): YoutubeViewData {
        // Only isAddFavorite changes, and every other field is copied. Example: with favorites
        // ["a","c"], items a and b become a=true and b=false.
        return data.copy(
            itemList = data.itemList.map {
                it.copy(isAddFavorite = it.videoId in favoriteVideoIds)
            }.toMutableList()
        )
    }

    override suspend fun addFavorite(videoId: String) {
        favoriteRepository.setFavoriteVideoId(videoId)
    }

    override suspend fun removeFavorite(videoId: String) {
        favoriteRepository.remoteFavoriteId(videoId)
    }

    /**
     * For each favorite-id list, fetches those videos and marks them. The inner flow is collected
     * to completion before the next id list is taken.
     */
    override suspend fun getFavoriteListByVideoIds(): Flow<YoutubeViewData> {
        return flow {
            favoriteRepository.flowFavoriteList
                .collect { favoriteVideoIds ->
                    youtubeRepository.getVideoList(favoriteVideoIds).filterNotNull()
                        .combineFavoriteList()
                        .collect { emit(it) }
                }
        }
    }
}
