package com.privovio.community.page.livestream.detail.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.privovio.community.source.local.db.PathDao
import com.privovio.community.variable.livestream.ShowSticker

/**
 * The sticker picker: the sticker folders and the stickers sent lately.
 */
class StickerListViewModel(
    private val pathDao: PathDao
) : ViewModel() {

    /** Each folder (its icon's address) with its stickers. */
    val sticker = MutableLiveData<List<Pair<String, List<ShowSticker>>>>(emptyList())

    val historySticker: LiveData<List<ShowSticker>> = MutableLiveData(readHistory())

    /** The pages' folders; the first entry stands for the history page. */
    fun getStickerFolders(): LiveData<List<String>> =
        sticker.map { folders -> listOf(HISTORY) + folders.map { it.first } }

    fun putToHistory(sticker: ShowSticker) {
        pathDao.putPath(sticker.url)
        (historySticker as MutableLiveData).value = readHistory()
    }

    private fun readHistory() = pathDao.getPaths(HISTORY_LIMIT).map { ShowSticker(it) }

    private companion object {
        const val HISTORY = "history"
        const val HISTORY_LIMIT = 20
    }
}
