/*
 * Feeds the sticker picker from two sources. At construction, Rx fetches every sticker folder from
 * the chat service with the member's bearer token, and the result is posted on the main thread.
 * The history comes from PathDao, capped at HISTORY_LIMIT. getStickerFolders puts HISTORY at index
 * 0 so the pages line up with the adapter, whose position 0 is the history page. The subscription
 * lives in disposables until onCleared.
 */
package com.privovio.community.page.livestream.detail.sticker

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.lorvono.android.cmoney.client.service.CMTalkService
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.community.source.local.db.PathDao
import com.privovio.community.variable.livestream.ShowSticker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.java.KoinJavaComponent

/**
 * The sticker picker: the sticker folders and the stickers sent lately.
 */
class StickerListViewModel(
    private val pathDao: PathDao
) : ViewModel() {

    /**
     * Holds the folder subscription so that onCleared can drop it.
     */
    private val disposables = CompositeDisposable()

    /** Each folder (its icon's address) with its stickers, as the chat room lists them. */
    val sticker = MutableLiveData<List<Pair<String, List<ShowSticker>>>>(emptyList())

    /**
     * Exposed as read-only; putToHistory casts it back to MutableLiveData to update it.
     */
    val historySticker: LiveData<List<ShowSticker>> = MutableLiveData(readHistory())

    init {
        // The token is read once, from the Setting registered in Koin under BACKEND2_SETTING.
        val jwtToken = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING).accessToken.createAuthorizationBearer()
        // A null result leaves sticker as it was; on error only a log is written and sticker stays
        // empty.
        CMTalkService.instance.getAllStickers(jwtToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.component1()?.let { folders ->
                    sticker.value = folders.map { folder -> folder.folderIconPath to folder.stickerUrls.map { ShowSticker(it) } }
                }
            }, { error ->
                Log.w("StickerListViewModel", "Sticker folders could not be loaded", error)
            })
            .addTo(disposables)
    }

    /** The pages' folders; the first entry stands for the history page. */
    fun getStickerFolders(): LiveData<List<String>> =
        sticker.map { folders -> listOf(HISTORY) + folders.map { it.first } }

    /**
     * A path that was sent before is rewritten with the current time, so it moves to the top of
     * the re-read history.
     */
    fun putToHistory(sticker: ShowSticker) {
        pathDao.putPath(sticker.url)
        (historySticker as MutableLiveData).value = readHistory()
    }

    /**
     * Reads the most recently used paths, newest first, up to HISTORY_LIMIT.
     */
    private fun readHistory() = pathDao.getPaths(HISTORY_LIMIT).map { ShowSticker(it) }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private companion object {
        /**
         * A placeholder entry only; the adapter picks the history page by position, not by this
         * text.
         */
        const val HISTORY = "history"
        const val HISTORY_LIMIT = 20
    }
}
