package com.privovio.community.page.livestream.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.local.db.PathDao
import com.privovio.community.source.remote.repository.ChatRepository

/**
 * One live stream with its chat.
 */
class LiveStreamDetailViewModel(
    private val context: Context,
    private val user: CommunityUser,
    private val pathDao: PathDao,
    private val liveStreamId: Int,
    private val chatRepository: ChatRepository
) : ViewModel()
