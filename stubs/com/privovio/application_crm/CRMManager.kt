// Stand-in for the maker's CRM client (com.privovio.application_crm): it asks the maker's CRM server
// for the customer live-chat page. Here the URL is built from the system property `crm.liveChatUrl`
// (default http://127.0.0.1/livechat, this machine), with the member's guid and whether the member
// is a Pro member as query parameters.
package com.privovio.application_crm

import android.net.Uri
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.context.GlobalContext

class CRMManager private constructor() {

    suspend fun createLiveChatUrl(isPro: Boolean): Result<String> = runCatching {
        val base = System.getProperty(PROPERTY_LIVE_CHAT_URL) ?: DEFAULT_LIVE_CHAT_URL
        require(base.isNotBlank()) { "no live chat address set" }
        val memberGuid = GlobalContext.getOrNull()?.getOrNull<Setting>(BACKEND2_SETTING)
            ?.identityToken?.memberGuid.orEmpty()
        Uri.parse(base).buildUpon()
            .appendQueryParameter("guid", memberGuid)
            .appendQueryParameter("isPro", isPro.toString())
            .build()
            .toString()
    }

    companion object {
        const val PROPERTY_LIVE_CHAT_URL = "crm.liveChatUrl"
        private const val DEFAULT_LIVE_CHAT_URL = "http://127.0.0.1/livechat"

        private val sharedInstance by lazy { CRMManager() }

        @JvmStatic
        fun getInstance(): CRMManager = sharedInstance
    }
}
