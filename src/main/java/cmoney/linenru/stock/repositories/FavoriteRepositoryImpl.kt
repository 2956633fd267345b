/*
 * Keeps favourite video ids in SharedPreferenceManager and mirrors each change into a StateFlow,
 * so collectors see the list that was just stored. Every change reads the stored list, edits a
 * copy, writes it back and then emits it.
 */
package cmoney.linenru.stock.repositories

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FavoriteRepositoryImpl(private val sharedPreference: SharedPreferenceManager) :
    FavoriteRepository {

    companion object {
        private const val TAG = "FavoriteRepository"
    }

    private val _flowFavoriteList = MutableStateFlow(sharedPreference.favoriteMediaIdList)
    override val flowFavoriteList: StateFlow<List<String>> = _flowFavoriteList

    override suspend fun setFavoriteVideoId(videoId: String): Boolean {
        val list = sharedPreference.favoriteMediaIdList.toMutableList()
        // Adds the id only when no equal id is stored, and then returns true. An id that is
        // already stored returns false and nothing is written.
        if (list.firstOrNull { it == videoId }.isNullOrEmpty()) {
            list.add(videoId)
            sharedPreference.favoriteMediaIdList = list
            _flowFavoriteList.emit(list)
            return true
        }
        return false
    }

    override fun getFavoriteVideoIds(): List<String> {
        return sharedPreference.favoriteMediaIdList
    }

    /**
     * Removes every copy of the id, then rewrites and re-emits the list even when nothing matched.
     */
    override suspend fun remoteFavoriteId(videoId: String) {
        val list = sharedPreference.favoriteMediaIdList.toMutableList()
        list.removeIf {
            it == videoId
        }
        sharedPreference.favoriteMediaIdList = list
        _flowFavoriteList.emit(list)
    }
}
