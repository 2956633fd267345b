package com.privovio.community.page.forum

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.remote.repository.ForumRepository

/**
 * The forum page.
 */
class ForumViewModel(
    private val user: CommunityUser,
    private val repository: ForumRepository,
    private val sharedPreferences: SharedPreferences
) : ViewModel()
