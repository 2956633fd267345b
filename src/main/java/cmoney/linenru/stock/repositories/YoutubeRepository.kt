/*
 * Contract for YouTube playlist data as flows that may emit null. One overload adds a page token,
 * and another takes several list ids.
 */
package cmoney.linenru.stock.repositories

import cmoney.linenru.stock.view.content.media.YoutubeViewData
import kotlinx.coroutines.flow.Flow

interface YoutubeRepository {
    fun getYoutubeListWithViewCountFlow(listId: String): Flow<YoutubeViewData?>
    fun getYoutubeListWithViewCountFlow(listId: String, pageToken: String): Flow<YoutubeViewData?>
    fun getVideoList(listIds: List<String>): Flow<YoutubeViewData?>
}
