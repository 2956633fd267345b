/*
 * Converts a login library result into the client's UserProfile. Guest logins become a free guest
 * profile with no expiry. Other logins take their identification from the auth type and their paid
 * or free state from the authorization map.
 */
@file:JvmName("CustomDealLoginSuccessKt")

package cmoney.linenru.stock.view.launch

import cmoney.linenru.stock.utility.Constant

import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.lorvono.android.cmoney.client.model.LoginIdentification
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.model.UserProfile

fun LoginResultInfo.toUserProfile() = when (loginType){
    LoginType.GUEST, LoginType.AUTO_GUEST-> {
        // Guest login type
        UserProfile(
            avatarPath = memberProfileData.headImagePath,
            nickname = memberProfileData.nickName,
            loginIdentification = LoginIdentification.Guest,
            email = memberProfileData.loginEmail,
            authState = UserAuthState.FREE,
            expireDate = null
        )
    }
    else -> {
        // User not guest
        when(authType){
            // Only the MOBILE and COMPUTER auth types give Paid identification and keep the expiry
            // time. Other types are Free with no expiry, but their authState still comes from the
            // map and can be PAID.
            AuthType.MOBILE, AuthType.COMPUTER -> UserProfile(
                avatarPath = memberProfileData.headImagePath,
                nickname = memberProfileData.nickName,
                loginIdentification = LoginIdentification.Paid,
                email = memberProfileData.loginEmail,
                authState = authMap.decryptUserAuthState(),
                expireDate = expiredTime
            )
            else -> UserProfile(
                avatarPath = memberProfileData.headImagePath,
                nickname = memberProfileData.nickName,
                loginIdentification = LoginIdentification.Free,
                email = memberProfileData.loginEmail,
                authState = authMap.decryptUserAuthState(),
                expireDate = null
            )
        }
    }
}

private fun Map<Pair<AuthorizationType, Long>, Authorization>.decryptUserAuthState(): UserAuthState {
    // PAID only when the map holds an entry for MOBILE_PAID under this app's id and that entry's
    // isExpired is false. A missing entry yields null, which is not false, so the state is FREE.
    return if (get(Pair(AuthorizationType.MOBILE_PAID, Constant.appID.toLong()))?.isExpired == false) {
        UserAuthState.PAID
    } else {
        UserAuthState.FREE
    }
}
