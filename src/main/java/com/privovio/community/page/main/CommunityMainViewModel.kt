package com.privovio.community.page.main

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0

/**
 * The community main page: its header image and the member's posts.
 */
class CommunityMainViewModel(
    private val user: CommunityUser,
    private val headerImageResources: Int,
    private val sharedPreferences: SharedPreferences,
    private val oceanDataSource: OceanDataSourceV0
) : ViewModel()
