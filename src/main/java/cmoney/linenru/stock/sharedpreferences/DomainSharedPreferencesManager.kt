package cmoney.linenru.stock.sharedpreferences

import android.content.SharedPreferences
import cmoney.linenru.stock.module.CustomRemoteConfig

/**
 * The server addresses that can be switched at run time, kept in their own preference file. The
 * real-time websocket URL set here wins over the one from remote config.
 */
class DomainSharedPreferencesManager(
    private val signatureSharedPreferences: SharedPreferences,
    private val customRemoteConfig: CustomRemoteConfig,
) {
    var realtimeWebSocketUrl: String
        get() = signatureSharedPreferences.getString(KEY_REALTIME_WEB_SOCKET_URL, null)
            ?: customRemoteConfig.getWebSocketUrl()
        set(value) {
            signatureSharedPreferences.edit().putString(KEY_REALTIME_WEB_SOCKET_URL, value).apply()
        }

    companion object {
        const val KEY_REALTIME_WEB_SOCKET_URL = "realtime_web_socket_url"
    }
}
