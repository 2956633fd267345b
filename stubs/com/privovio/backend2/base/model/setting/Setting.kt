// Stand-in for the maker's backend2 client settings (com.privovio.backend2.base.model.setting):
// the values every backend2 web client reads (app, device, tokens, server address). Written from the
// tree's callers; the domain URL points at this machine's stand-in server unless a setting says otherwise.
package com.privovio.backend2.base.model.setting

import android.os.Build
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import standin.server.StandInServer

interface Setting {
    /** Base URL of the backend2 server, ending in "/". */
    var domainUrl: String

    /** Base URL of the additional-information (market data) server, ending in "/". */
    val additionInformationDomain: String
    val appId: Int
    val appVersion: String
    val appVersionCode: Int
    val platform: Platform
    val clientId: String
    val manufacturer: String
    val model: String
    val osVersion: String

    /** Token of the signed-in member; empty when nobody is signed in. */
    var accessToken: AccessToken
    var identityToken: IdentityToken

    fun setAppId(id: Int)
    fun setAppVersion(version: String)
    fun setAppVersionCode(code: Int)
    fun setPlatform(platform: Platform)
    fun setClientId(id: String)
}

/**
 * The mutable setting held under BACKEND2_SETTING. Both server addresses come from the system
 * properties `backend2.domain` and `backend2.additionInformationDomain`; without them they point at
 * the local stand-in server (started on first read).
 */
class SettingImpl : Setting {
    private var domain: String? = System.getProperty("backend2.domain")

    override var domainUrl: String
        get() = domain ?: StandInServer.url()
        set(value) {
            domain = value
        }

    override val additionInformationDomain: String
        get() = System.getProperty("backend2.additionInformationDomain") ?: domainUrl

    override var appId: Int = 0
        private set
    override var appVersion: String = ""
        private set
    override var appVersionCode: Int = 0
        private set
    override var platform: Platform = Platform.Android
        private set
    override var clientId: String = ""
        private set
    override val manufacturer: String get() = Build.MANUFACTURER.orEmpty()
    override val model: String get() = Build.MODEL.orEmpty()
    override val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()

    override var accessToken: AccessToken = AccessToken()
    override var identityToken: IdentityToken = IdentityToken()

    override fun setAppId(id: Int) {
        appId = id
    }

    override fun setAppVersion(version: String) {
        appVersion = version
    }

    override fun setAppVersionCode(code: Int) {
        appVersionCode = code
    }

    override fun setPlatform(platform: Platform) {
        this.platform = platform
    }

    override fun setClientId(id: String) {
        clientId = id
    }
}
