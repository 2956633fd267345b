package com.privovio.community.page.livestream.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.local.db.PathDao
import com.privovio.community.source.remote.repository.ChatRepository
import com.privovio.community.utils.SingleLiveEvent

/**
 * One live stream with its chat.
 */
class LiveStreamDetailViewModel(
    private val context: Context,
    private val user: CommunityUser,
    private val pathDao: PathDao,
    private val liveStreamId: Int,
    private val chatRepository: ChatRepository
) : ViewModel() {

    private val _stickerToSend = SingleLiveEvent<String>()

    /** The sticker the member picked, for the live stream's chat room to send. */
    val stickerToSend: LiveData<String> get() = _stickerToSend

    fun sendSticker(url: String) {
        _stickerToSend.value = url
    }
}
