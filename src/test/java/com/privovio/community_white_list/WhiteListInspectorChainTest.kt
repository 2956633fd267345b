/*
 * Runs the white-list inspector chain use case against fake inputs and checks which result each
 * mix of guest flag, email domain, phone flags, VIP flag and server answer gives. The check helper
 * builds a repository that returns the given server result and a dispatcher provider on
 * Dispatchers.Unconfined, then invokes the use case inside runBlocking. In these tests a guest
 * gets NeedLoginOrRegister, a member who passes no link gets NeedBindCellphone, and each link
 * tried alone gives CanTalk.
 */
package com.privovio.community_white_list

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.community_white_list.data.DefaultWhiteListParameter
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Who may talk in the forum, decided link by link. */
class WhiteListInspectorChainTest {
    /**
     * Both dispatchers are Unconfined, so work the use case moves to compute or io starts in the
     * runBlocking thread.
     */
    private val direct = object : DispatcherProvider {
        override fun compute() = Dispatchers.Unconfined
        override fun io() = Dispatchers.Unconfined
    }

    /**
     * The defaults are a server that answers not white-listed and a chain that includes the VIP
     * link, so each test overrides only what it varies.
     */
    private fun check(
        parameter: DefaultWhiteListParameter,
        inServerList: Result<Boolean> = Result.success(false),
        checkVip: Boolean = true
    ): WhiteListInspectorResult = runBlocking {
        val repository = object : ArticleWhiteListRepository {
            override suspend fun isInWhiteList() = inServerList
        }
        // The use case is called as a function, and its single result is what check returns.
        WhiteListInspectorChainUseCaseImpl(checkVip, repository, parameter, direct)()
    }

    /**
     * Builds a signed-in non-guest whose default address is not at gmail.com, so the email link
     * fails unless a test passes a matching address.
     */
    private fun member(email: String = "someone@unknown.example") =
        DefaultWhiteListParameter(emailDomainList = listOf("gmail.com"), userEmail = email, isGuest = false)

    @Test
    fun guestIsAskedToLogInAndMemberWithoutPhoneToBindOne() {
        // A guest with a bound phone is still sent to log in, so the guest outcome wins over the
        // phone link.
        assertEquals(WhiteListInspectorResult.NeedLoginOrRegister, check(DefaultWhiteListParameter(isBindCellPhone = true)))
        assertEquals(WhiteListInspectorResult.NeedBindCellphone, check(member()))
        // A failed server lookup gives the same answer as a negative one, not an error.
        assertEquals(WhiteListInspectorResult.NeedBindCellphone, check(member(), Result.failure(IllegalStateException())))
    }

    @Test
    fun eachPassingLinkLetsTheMemberTalk() {
        assertEquals(WhiteListInspectorResult.CanTalk, check(member().apply { isCellphoneLogin = true }))
        // The upper-case domain still matches gmail.com, so the domain comparison ignores case.
        assertEquals(WhiteListInspectorResult.CanTalk, check(member("a@GMAIL.com")))
        assertEquals(WhiteListInspectorResult.CanTalk, check(member().apply { isBindCellPhone = true }))
        assertEquals(WhiteListInspectorResult.CanTalk, check(member().apply { isVip = true }))
        assertEquals(WhiteListInspectorResult.CanTalk, check(member(), Result.success(true)))
    }

    @Test
    fun vipLinkIsSkippedWhenNotChecked() {
        // With checkVip false, isVip alone no longer passes the member.
        assertEquals(WhiteListInspectorResult.NeedBindCellphone, check(member().apply { isVip = true }, checkVip = false))
    }
}
