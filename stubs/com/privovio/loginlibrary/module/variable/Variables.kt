// Stand-in for the maker's sign-in library results (com.privovio.loginlibrary.module.variable):
// the signed-in member's profile, the result handed to the app, and one authorization.
// Written from the app's callers.
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import java.util.Date

data class MemberProfileData(
    val channelId: Long = 0L,
    val headImagePath: String = "",
    val nickName: String = "",
    val loginEmail: String = "",
    val contactEmail: String = "",
    val hasBindingCellphone: Boolean = false,
    val fbEmail: String? = null,
    val cellphone: String = ""
)

/** One authorization of the member, keyed in [LoginResultInfo.authMap] by kind and app id. */
data class Authorization(val isExpired: Boolean?)

data class LoginResultInfo(
    val loginType: LoginType,
    val authType: AuthType,
    val memberProfileData: MemberProfileData,
    val authMap: Map<Pair<AuthorizationType, Long>, Authorization>,
    val expiredTime: Date?
)
