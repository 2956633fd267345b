/*
 * Declares paged fetching for two YouTube playlists, plus favorites keyed by video id. The two
 * overloads of each fetch differ only in taking a page token.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.view.content.media.YoutubeViewData
import kotlinx.coroutines.flow.Flow

interface MediaUseCase {
    /**
     * Weekly Report playlist
     * @param [nextPageToken] youtube api 參數
     */
    fun fetchWeekReportPlayList(): Flow<YoutubeViewData>
    /**
     * Takes the nextPageToken that the KDoc above describes, for requesting a later page.
     */
    fun fetchWeekReportPlayList(nextPageToken: String): Flow<YoutubeViewData>
    fun fetchLiveSchoolPlayList(): Flow<YoutubeViewData>
    fun fetchLiveSchoolPlayList(nextPageToken: String): Flow<YoutubeViewData>

    suspend fun getFavoriteListByVideoIds(): Flow<YoutubeViewData>
    suspend fun addFavorite(videoId: String)
    suspend fun removeFavorite(videoId: String)
}
