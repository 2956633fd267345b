// Stand-in for the maker's remote-config library app config (com.privovio.remoteconfig_library.model.config):
// whether the app may be used, and which API server it talks to.
package com.privovio.remoteconfig_library.model.config

class AppConfig(private val appStatus: AppStatus, val apiConfig: ApiConfig) {
    fun getAppStatus(): AppStatus = appStatus

    override fun toString(): String = "AppConfig(appStatus=$appStatus, apiConfig=$apiConfig)"
}

data class ApiConfig(val serverUrl: String)

/** Whether this version of the app may be used; [announcement] is the text to show with it. */
sealed class AppStatus(val announcement: String) {
    class CanUse(announcement: String) : AppStatus(announcement)
    class IsUnderReview(announcement: String) : AppStatus(announcement)
    class NeedUpdate(announcement: String) : AppStatus(announcement)
    class IsInMaintain(announcement: String) : AppStatus(announcement)
    class SuggestUpdate(announcement: String) : AppStatus(announcement)

    override fun toString(): String = "${javaClass.simpleName}(announcement=$announcement)"
}
