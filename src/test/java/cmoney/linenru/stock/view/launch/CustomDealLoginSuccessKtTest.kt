/*
 * Checks how toUserProfile turns a login library LoginResultInfo into an identity, a paid or free
 * state and an expiry date. Every case goes through the result helper, which always carries the
 * same profile and expiry. So only the login type, the auth type and the one authorization entry
 * vary between cases.
 */
package cmoney.linenru.stock.view.launch

import cmoney.linenru.stock.utility.Constant
import com.lorvono.android.cmoney.client.model.LoginIdentification
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.MemberProfileData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/** The paid / free / expiry decision made from a sign-in result. */
class CustomDealLoginSuccessKtTest {

    /**
     * A fixed instant that the tests compare by equality, so only its being the same object in
     * every case matters.
     */
    private val expiry = Date(1_900_000_000_000L)
    private val profile = MemberProfileData(nickName = "ann", loginEmail = "ann@example.com")

    /**
     * The auth map gets exactly one entry, keyed by MOBILE_PAID and appId. appId defaults to this
     * app's id, so passing any other id gives an authorization that belongs to a different app.
     */
    private fun result(
        loginType: LoginType,
        authType: AuthType,
        isExpired: Boolean?,
        appId: Long = Constant.appID.toLong()
    ) = LoginResultInfo(
        loginType = loginType,
        authType = authType,
        memberProfileData = profile,
        authMap = mapOf(Pair(AuthorizationType.MOBILE_PAID, appId) to Authorization(isExpired)),
        expiredTime = expiry
    )

    @Test
    fun guestIsFreeWithoutExpiryEvenWithAValidAuthorization() {
        // A non-expired authorization for this app is present, yet a guest login is still expected
        // to come out free with no expiry.
        val user = result(LoginType.GUEST, AuthType.MOBILE, isExpired = false).toUserProfile()
        assertEquals(LoginIdentification.Guest, user.loginIdentification)
        assertEquals(UserAuthState.FREE, user.authState)
        assertNull(user.expireDate)
    }

    @Test
    fun mobileMemberIsPaidOnlyWhileThisAppsAuthorizationHasNotExpired() {
        val paid = result(LoginType.EMAIL, AuthType.MOBILE, isExpired = false).toUserProfile()
        assertEquals(LoginIdentification.Paid, paid.loginIdentification)
        assertEquals(UserAuthState.PAID, paid.authState)
        assertEquals(expiry, paid.expireDate)
        assertEquals("ann@example.com", paid.email)

        // Expired means FREE, but unlike the guest and FREE-auth cases the expiry date stays on
        // the profile.
        val expired = result(LoginType.EMAIL, AuthType.MOBILE, isExpired = true).toUserProfile()
        assertEquals(UserAuthState.FREE, expired.authState)
        assertEquals(expiry, expired.expireDate)

        // A null isExpired also counts as not paid, here under AUTO_EMAIL login and COMPUTER auth.
        val unknown = result(LoginType.AUTO_EMAIL, AuthType.COMPUTER, isExpired = null).toUserProfile()
        assertEquals(UserAuthState.FREE, unknown.authState)

        // The authorization is valid but keyed to appID plus one, so it does not match this app.
        val otherApp = result(LoginType.EMAIL, AuthType.MOBILE, isExpired = false, appId = Constant.appID + 1L)
            .toUserProfile()
        assertEquals(UserAuthState.FREE, otherApp.authState)
    }

    @Test
    fun freeMemberKeepsNoExpiry() {
        // Auth type FREE drops the result's expiry even though the result carries one.
        val user = result(LoginType.EMAIL, AuthType.FREE, isExpired = true).toUserProfile()
        assertEquals(LoginIdentification.Free, user.loginIdentification)
        assertEquals(UserAuthState.FREE, user.authState)
        assertNull(user.expireDate)
    }
}
