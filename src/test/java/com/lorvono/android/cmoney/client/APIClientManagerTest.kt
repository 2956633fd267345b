package com.lorvono.android.cmoney.client

import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import com.lorvono.android.cmoney.client.service.requests.IISAuthFailException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.client.LoginRoutes

/** The configured client broadcasts failed calls; Error.Code 101 is an auth failure. */
class APIClientManagerTest : ClientTestSupport() {

    @Test
    fun code101FromTheServerReachesApiFailSubjectAsAuthFailure() {
        signIn()
        // No token: the server answers Error.Code 101, as MainTabActivity expects for a lapsed login.
        UserService.getInstance().logout("")
        val fail = APIClientManager.sharedManager.apiFailSubject.await().single()

        assertTrue(fail.fuelError.exception is IISAuthFailException)
        assertEquals("/MobileService/ashx/LoginCheck/LoginCheck.ashx", fail.path)
        assertTrue(guid !in LoginRoutes.loggedOut)
    }
}
