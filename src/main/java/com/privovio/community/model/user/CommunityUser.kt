package com.privovio.community.model.user

import com.privovio.backend2.base.model.setting.Setting

/**
 * The member using the community screens, as the backend2 setting knows them.
 */
class CommunityUser(private val setting: Setting) {
    val memberId: String get() = setting.accessToken.memberId
}
