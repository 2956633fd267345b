// Stand-in for the maker's remote-config library (com.privovio.remoteconfig_library.RemoteConfigImpl):
// builds the app's config from the values FirebaseRemoteConfig holds (the app's defaults and the
// values set on it); there is no config server. The values read:
//   serverUrl              the API server (ApiConfig.serverUrl)
//   appAnnouncement        the text shown with a status
//   appIsInMaintain        true: IsInMaintain
//   appMinVersionCode      a version code below it: NeedUpdate
//   appLatestVersionCode   a version code below it: SuggestUpdate
//   appReviewVersionCode   a version code equal to it: IsUnderReview
// Otherwise the status is CanUse. The last server URL is kept on the device for getAppConfig().
package com.privovio.remoteconfig_library

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus

class RemoteConfigImpl(
    context: Context,
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
) {
    private val preferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var current: AppConfig? = null

    suspend fun updateAppConfig(setting: IRemoteConfigSetting): Result<FetchAndActivateResult> =
        runCatching {
            val announcement = remoteConfig.getString(KEY_ANNOUNCEMENT)
            val versionCode = setting.versionCode.toLong()
            val status = when {
                remoteConfig.getBoolean(KEY_IS_IN_MAINTAIN) -> AppStatus.IsInMaintain(announcement)
                versionCode < remoteConfig.getLong(KEY_MIN_VERSION_CODE) -> AppStatus.NeedUpdate(announcement)
                versionCode < remoteConfig.getLong(KEY_LATEST_VERSION_CODE) -> AppStatus.SuggestUpdate(announcement)
                versionCode == remoteConfig.getLong(KEY_REVIEW_VERSION_CODE) -> AppStatus.IsUnderReview(announcement)
                else -> AppStatus.CanUse(announcement)
            }
            val config = AppConfig(status, ApiConfig(remoteConfig.getString(KEY_SERVER_URL)))
            current = config
            preferences.edit().putString(KEY_SERVER_URL, config.apiConfig.serverUrl).apply()
            FetchAndActivateResult(config)
        }

    /** The config of the last update; before any, CanUse with the server URL kept on the device. */
    fun getAppConfig(): AppConfig = current
        ?: AppConfig(AppStatus.CanUse(""), ApiConfig(preferences.getString(KEY_SERVER_URL, null).orEmpty()))

    private companion object {
        const val FILE_NAME = "remote_config_library"
        const val KEY_SERVER_URL = "serverUrl"
        const val KEY_ANNOUNCEMENT = "appAnnouncement"
        const val KEY_IS_IN_MAINTAIN = "appIsInMaintain"
        const val KEY_MIN_VERSION_CODE = "appMinVersionCode"
        const val KEY_LATEST_VERSION_CODE = "appLatestVersionCode"
        const val KEY_REVIEW_VERSION_CODE = "appReviewVersionCode"
    }
}
