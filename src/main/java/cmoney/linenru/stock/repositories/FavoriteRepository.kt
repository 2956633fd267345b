/*
 * Contract for a persisted list of favourite video ids, offered both as a StateFlow and as a
 * one-time snapshot.
 */
package cmoney.linenru.stock.repositories

import kotlinx.coroutines.flow.StateFlow

interface FavoriteRepository {
    val flowFavoriteList: StateFlow<List<String>>

    suspend fun setFavoriteVideoId(videoId: String): Boolean

    suspend fun remoteFavoriteId(videoId: String)

    fun getFavoriteVideoIds(): List<String>
}
