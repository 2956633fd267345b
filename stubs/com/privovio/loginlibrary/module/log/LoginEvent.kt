// Stand-in for the maker's sign-in library log events (com.privovio.loginlibrary.module.log):
// an event the sign-in page reports, and the app's listener for them. Written from the app's callers.
package com.privovio.loginlibrary.module.log

import com.privovio.loginlibrary.module.variable.event.chinese.LoginChineseEvent

open class LoginEvent(
    val name: String,
    val parameters: Map<String, String> = emptyMap()
) {
    override fun toString(): String = "LoginEvent(name=$name, parameters=$parameters)"
}

interface LoginEventListener {
    /** Events named in Chinese. */
    fun onLogChinese(event: LoginChineseEvent)

    fun onLogEvent(event: LoginEvent)
}
