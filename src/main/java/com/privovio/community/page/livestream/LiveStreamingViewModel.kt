package com.privovio.community.page.livestream

import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.remote.repository.LiveStreamRepository

/**
 * The live stream list.
 */
class LiveStreamingViewModel(
    private val user: CommunityUser,
    private val repository: LiveStreamRepository
) : ViewModel()
