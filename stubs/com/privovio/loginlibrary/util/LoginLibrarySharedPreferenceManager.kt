// Stand-in for the maker's sign-in library preferences (com.privovio.loginlibrary.util): what the
// sign-in page keeps about the signed-in member on this device (one SharedPreferences file).
// Written from the app's callers; the sign-in stand-in is the only writer.
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.SharedPreferences
import com.privovio.loginlibrary.module.variable.MemberProfileData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

class LoginLibrarySharedPreferenceManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    val memberGuid: String get() = string(KEY_MEMBER_GUID)
    val authToken: String get() = string(KEY_AUTH_TOKEN)
    val userAccount: String get() = string(KEY_USER_ACCOUNT)
    val userPassword: String get() = string(KEY_USER_PASSWORD)
    val notificationToken: String get() = string(KEY_NOTIFICATION_TOKEN)
    val showUid: String get() = string(KEY_SHOW_UID)

    /** [LoginType.DEFAULT] until someone signs in, and again after signing out. */
    val nowLoginType: LoginType
        get() = preferences.getString(KEY_LOGIN_TYPE, null)
            ?.let { name -> LoginType.values().firstOrNull { it.name == name } }
            ?: LoginType.DEFAULT

    /** The member id the sign-in gave; 0 when nobody is signed in. */
    internal val memberId: Long get() = preferences.getLong(KEY_MEMBER_ID, 0L)

    internal val profile: MemberProfileData
        get() = MemberProfileData(
            channelId = preferences.getLong(KEY_CHANNEL_ID, 0L),
            headImagePath = string(KEY_HEAD_IMAGE_PATH),
            nickName = string(KEY_NICK_NAME),
            loginEmail = string(KEY_LOGIN_EMAIL),
            contactEmail = string(KEY_CONTACT_EMAIL),
            hasBindingCellphone = preferences.getBoolean(KEY_HAS_BINDING_CELLPHONE, false),
            fbEmail = preferences.getString(KEY_FB_EMAIL, null),
            cellphone = string(KEY_CELLPHONE)
        )

    internal fun saveLogin(
        loginType: LoginType,
        memberGuid: String,
        memberId: Long,
        authToken: String,
        userAccount: String,
        notificationToken: String,
        profile: MemberProfileData
    ) {
        preferences.edit()
            .putString(KEY_LOGIN_TYPE, loginType.name)
            .putString(KEY_MEMBER_GUID, memberGuid)
            .putLong(KEY_MEMBER_ID, memberId)
            .putString(KEY_SHOW_UID, memberGuid)
            .putString(KEY_AUTH_TOKEN, authToken)
            .putString(KEY_USER_ACCOUNT, userAccount)
            .putString(KEY_NOTIFICATION_TOKEN, notificationToken)
            .putLong(KEY_CHANNEL_ID, profile.channelId)
            .putString(KEY_HEAD_IMAGE_PATH, profile.headImagePath)
            .putString(KEY_NICK_NAME, profile.nickName)
            .putString(KEY_LOGIN_EMAIL, profile.loginEmail)
            .putString(KEY_CONTACT_EMAIL, profile.contactEmail)
            .putBoolean(KEY_HAS_BINDING_CELLPHONE, profile.hasBindingCellphone)
            .putString(KEY_FB_EMAIL, profile.fbEmail)
            .putString(KEY_CELLPHONE, profile.cellphone)
            .apply()
    }

    /** Forgets the member; the device's notification token stays. */
    internal fun clearLogin() {
        val token = notificationToken
        preferences.edit().clear().putString(KEY_NOTIFICATION_TOKEN, token).apply()
    }

    private fun string(key: String): String = preferences.getString(key, null).orEmpty()

    companion object {
        private const val FILE_NAME = "login_library"
        private const val KEY_LOGIN_TYPE = "login_type"
        private const val KEY_MEMBER_GUID = "member_guid"
        private const val KEY_MEMBER_ID = "member_id"
        private const val KEY_SHOW_UID = "show_uid"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_USER_ACCOUNT = "user_account"
        private const val KEY_USER_PASSWORD = "user_password"
        private const val KEY_NOTIFICATION_TOKEN = "notification_token"
        private const val KEY_CHANNEL_ID = "channel_id"
        private const val KEY_HEAD_IMAGE_PATH = "head_image_path"
        private const val KEY_NICK_NAME = "nick_name"
        private const val KEY_LOGIN_EMAIL = "login_email"
        private const val KEY_CONTACT_EMAIL = "contact_email"
        private const val KEY_HAS_BINDING_CELLPHONE = "has_binding_cellphone"
        private const val KEY_FB_EMAIL = "fb_email"
        private const val KEY_CELLPHONE = "cellphone"

        /** A view of the one preferences file; Android caches the file, so this is cheap. */
        @JvmStatic
        fun getInstance(context: Context): LoginLibrarySharedPreferenceManager =
            LoginLibrarySharedPreferenceManager(context)
    }
}
