// Stand-in for the maker's sign-in library helper (com.privovio.loginlibrary.util): the app's
// listener for sign-in log events, and signing out on this device.
package com.privovio.loginlibrary.util

import android.content.Context
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.log.LoginEventListener
import com.privovio.loginlibrary.module.variable.event.chinese.LoginChineseEvent
import org.koin.core.context.GlobalContext

object LoginHelper {

    /** One listener at most; a new one replaces the old. */
    @Volatile
    private var listener: LoginEventListener? = null

    fun registerEventListener(listener: LoginEventListener) {
        this.listener = listener
    }

    /** Forgets the signed-in member and clears the backend2 tokens the sign-in set. */
    fun logOut(context: Context) {
        LoginLibrarySharedPreferenceManager.getInstance(context).clearLogin()
        backend2Setting()?.apply {
            accessToken = AccessToken()
            identityToken = IdentityToken()
        }
    }

    internal fun log(event: LoginEvent) {
        val listener = listener ?: return
        if (event is LoginChineseEvent) listener.onLogChinese(event) else listener.onLogEvent(event)
    }

    /** The app's backend2 Setting, when Koin is running and holds one. */
    internal fun backend2Setting(): Setting? =
        GlobalContext.getOrNull()?.getOrNull<Setting>(BACKEND2_SETTING)
}
