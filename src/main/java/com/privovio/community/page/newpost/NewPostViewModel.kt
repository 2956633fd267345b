package com.privovio.community.page.newpost

import android.content.SharedPreferences
import android.hardware.camera2.CameraManager
import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.remote.repository.NewPostRepository

/**
 * The new post page.
 */
class NewPostViewModel(
    private val user: CommunityUser,
    private val cameraManager: CameraManager,
    private val sharedPreferences: SharedPreferences,
    private val repository: NewPostRepository
) : ViewModel()
