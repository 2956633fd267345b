/*
 * Drives UserService through sign-in, a paid-state update and logout. It checks the login status,
 * guid, auth state and expiry, then checks that LoginRoutes records the logout of this guid.
 */
package com.lorvono.android.cmoney.client

import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.CurrentLoginStatus
import com.lorvono.android.cmoney.client.service.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import standin.client.LoginRoutes
import java.util.Date

/** Session and paid state, and the logout call. */
class UserServiceTest : ClientTestSupport() {

    @Test
    fun signInThenLogoutEndsTheSessionOnTheServerAndLocally() {
        val users = UserService.getInstance()
        // The test expects UNKNOWN before signIn(), so it depends on starting from a UserService
        // that is not yet signed in.
        assertEquals(UserAuthState.UNKNOWN, users.authState)
        signIn()
        idleMain()
        assertEquals(CurrentLoginStatus.LOGIN, users.currentLoginStatus.value)
        assertEquals(guid, users.guid)

        val expiry = Date(1_900_000_000_000L)
        users.updateAuth(UserAuthState.PAID, expiry)
        assertEquals(UserAuthState.PAID, users.authState)
        assertEquals(expiry, users.userSubject.value!!.expireDate)

        // Clears this guid first, so the final check can only pass through this logout.
        LoginRoutes.loggedOut.remove(guid)
        users.logout(jwt)
        idleMain()
        assertEquals(CurrentLoginStatus.LOGOUT, users.currentLoginStatus.value)
        assertNull(users.guid)
        eventually { guid in LoginRoutes.loggedOut }
    }
}
