package com.lorvono.android.cmoney.client.model

import java.util.Date

/**
 * The data class for the user profile
 */
data class UserProfile(
        //The path of the user avatar
        val avatarPath: String,

        //User nickname
        val nickname: String,

        //The login identification
        val loginIdentification: LoginIdentification,

        //The user email
        var email: String,

        //The user's authorization state
        var authState: UserAuthState = UserAuthState.UNKNOWN,

        //Expiry date
        var expireDate: Date? = null)
