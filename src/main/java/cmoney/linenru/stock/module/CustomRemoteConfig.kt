/*
 * Reads single values from the shared Firebase Remote Config instance and turns them into app
 * data: a marquee description, an email domain list parsed from JSON, and a websocket URL with a
 * fallback. The getters only read values that are already activated and never fetch new ones.
 */
package cmoney.linenru.stock.module

import android.util.Log

import cmoney.linenru.stock.remoteconfig.data.EmailDomainWhiteList
import cmoney.linenru.stock.remoteconfig.data.MarqueeInfo

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvono.android.extension.toIntSafely

object CustomRemoteConfig {
    const val TAG = "CustomRemoteConfig"

    /**
     * Runs the block with the global FirebaseRemoteConfig as its receiver, so each getter can call
     * getString directly.
     */
    private inline fun <T> configOf(block: FirebaseRemoteConfig.() -> T): T = FirebaseRemoteConfig.getInstance().let(block)

    fun getRemoteMarqueeInfo(): MarqueeInfo = configOf {
        MarqueeInfo(
            showText = getString("News_ticker_text"),
            clickUrl = getString("News_ticker_link"),
            userType = getString("News_ticker_usertype").toIntSafely(0),
            openType = getString("News_ticker_type"),
            colorStr = getString("News_ticker_color")
        ).also {
            Log.d(TAG, "marquee = $it")
        }
    }

    fun getEmailDomainWhiteList(): EmailDomainWhiteList = configOf {
        // A missing key reads as an empty string, which Gson parses to null, and orEmpty turns
        // that null into an empty list.
        Gson().fromJson<List<String>>(getString("emailAdblock"),
                object : TypeToken<List<String>>() {}.type
        ).orEmpty().let {
            if (it.isEmpty()) EmailDomainWhiteList(emptyList())
            else EmailDomainWhiteList(it)
        }
    }

    /**
     * 取得及時通 Websocket url
     */
    fun getWebSocketUrl(): String  = configOf {
        getString("realtimeWebSocketUrl").ifEmpty { "wss://realtime-socket.example" }
    }
}
