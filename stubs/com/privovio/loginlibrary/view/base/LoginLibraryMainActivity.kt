// Stand-in for the maker's sign-in page (com.privovio.loginlibrary.view.base): a plain page that
// signs in on this device, with no sign-in server. The guest button signs in as a guest; the member
// button signs in as the local test member named by the system property `loginlibrary.testMember`
// (an e-mail; the button is off without it). A later start with no action signs the same person in
// again by itself. Every sign-in is FREE with no authorization: this page never gives paid
// authority. The result goes to the app's IDealLoginSuccess, or the page opens the back Intent.
package com.privovio.loginlibrary.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import cmoney.linenru.stock.R
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.MemberProfileData
import com.privovio.loginlibrary.module.variable.event.chinese.LoginChineseEvent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import java.io.Serializable
import java.util.UUID

class LoginLibraryMainActivity : FragmentActivity() {

    private val preferences by lazy { LoginLibrarySharedPreferenceManager.getInstance(this) }
    private val backportSupport by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(EXTRA_BACKPORT) as? IntentBuilder.BackportSupport
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val action = intent.getSerializableExtra(EXTRA_ACTION) as? LoginAction
        if (action == LoginAction.LOGOUT) {
            LoginHelper.logOut(this)
        }
        val saved = preferences.nowLoginType
        if (savedInstanceState == null && action == null && saved != LoginType.DEFAULT) {
            when (saved) {
                LoginType.GUEST, LoginType.AUTO_GUEST -> signInAsGuest(LoginType.AUTO_GUEST)
                else -> signInAsMember(LoginType.AUTO_EMAIL, preferences.userAccount)
            }
            return
        }

        setContentView(R.layout.loginlibrary_activity_main)
        findViewById<Button>(R.id.loginlibrary_guest_button).setOnClickListener {
            signInAsGuest(LoginType.GUEST)
        }
        val testMember = System.getProperty(PROPERTY_TEST_MEMBER).orEmpty().trim()
        findViewById<Button>(R.id.loginlibrary_member_button).apply {
            isEnabled = testMember.isNotEmpty()
            setOnClickListener { signInAsMember(LoginType.EMAIL, testMember) }
        }
    }

    /** A guest keeps the guid it had on this device; a new guest gets a new one. */
    private fun signInAsGuest(loginType: LoginType) {
        val wasGuest = preferences.nowLoginType.let { it == LoginType.GUEST || it == LoginType.AUTO_GUEST }
        val guid = preferences.memberGuid.takeIf { wasGuest && it.isNotEmpty() }
            ?: backportSupport?.memberGuid?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString()
        signIn(loginType, guid, account = "", nickName = getString(R.string.loginlibrary_guest_nickname))
    }

    /** The member's guid and id follow from the e-mail, so the same member is the same person. */
    private fun signInAsMember(loginType: LoginType, email: String) {
        val guid = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString()
        signIn(loginType, guid, account = email, nickName = email.substringBefore('@'))
    }

    private fun signIn(loginType: LoginType, guid: String, account: String, nickName: String) {
        val memberId = (guid.hashCode().toLong() and 0x7fffffffL) + 1
        val token = "standin-$guid"
        val profile = MemberProfileData(
            channelId = memberId,
            nickName = nickName,
            loginEmail = account,
            contactEmail = account
        )
        preferences.saveLogin(
            loginType = loginType,
            memberGuid = guid,
            memberId = memberId,
            authToken = token,
            userAccount = account,
            notificationToken = preferences.notificationToken.ifEmpty {
                backportSupport?.notificationToken.orEmpty()
            },
            profile = profile
        )
        LoginHelper.backend2Setting()?.apply {
            accessToken = AccessToken(token = token, memberId = memberId.toString())
            identityToken = IdentityToken(token = token, memberGuid = guid, memberId = memberId)
        }
        val parameters = mapOf("type" to loginType.name)
        LoginHelper.log(LoginEvent("login_library_sign_in", parameters))
        LoginHelper.log(LoginChineseEvent("登入成功", parameters))

        val result = LoginResultInfo(
            loginType = loginType,
            authType = AuthType.FREE,
            memberProfileData = profile,
            // The app's own paid authorization, if the app said which it is, is never in force.
            authMap = backportSupport?.let {
                mapOf(Pair(AuthorizationType.MOBILE_PAID, it.appId.toLong()) to Authorization(isExpired = true))
            }.orEmpty(),
            expiredTime = null
        )
        @Suppress("DEPRECATION")
        val dealLoginSuccess = intent.getParcelableExtra<IDealLoginSuccess>(EXTRA_DEAL_LOGIN_SUCCESS)
        if (dealLoginSuccess != null) {
            dealLoginSuccess.dealLoginSuccess(this, result)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Intent>(EXTRA_BACK_INTENT)?.let { startActivity(it) }
            finish()
        }
    }

    /** Builds the Intent that opens the sign-in page. */
    class IntentBuilder private constructor(
        private val context: Context,
        private val backportSupport: BackportSupport,
        private val dealLoginSuccess: IDealLoginSuccess?,
        private val backIntent: Intent?
    ) {
        /** After signing in, [dealLoginSuccess] gets the result. */
        constructor(
            context: Context,
            activityBackportSupport: BackportSupport,
            dealLoginSuccess: IDealLoginSuccess
        ) : this(context, activityBackportSupport, dealLoginSuccess, null)

        /** After signing in, the page opens [backIntent]. */
        constructor(
            context: Context,
            backIntent: Intent,
            activityBackportSupport: BackportSupport
        ) : this(context, activityBackportSupport, null, backIntent)

        private var loginAction: LoginAction? = null
        private var loginStyleSetting: LoginStyleSetting? = null
        private var registerStyleSetting: RegisterStyleSetting? = null
        private var forgotPasswordStyleSetting: ForgotPasswordStyleSetting? = null
        private var verifyCodeStyleSetting: VerifyCodeStyleSetting? = null

        fun setLoginAction(loginAction: LoginAction) = apply { this.loginAction = loginAction }

        fun setLoginStyleSetting(setting: LoginStyleSetting) = apply { loginStyleSetting = setting }

        fun setRegisterStyleSetting(setting: RegisterStyleSetting) = apply { registerStyleSetting = setting }

        fun setForgotPasswordStyleSetting(setting: ForgotPasswordStyleSetting) =
            apply { forgotPasswordStyleSetting = setting }

        fun setVerifyCodeStyleSetting(setting: VerifyCodeStyleSetting) = apply { verifyCodeStyleSetting = setting }

        fun build(): Intent = Intent(context, LoginLibraryMainActivity::class.java).apply {
            putExtra(EXTRA_BACKPORT, backportSupport)
            dealLoginSuccess?.let { putExtra(EXTRA_DEAL_LOGIN_SUCCESS, it) }
            backIntent?.let { putExtra(EXTRA_BACK_INTENT, it) }
            loginAction?.let { putExtra(EXTRA_ACTION, it) }
            loginStyleSetting?.let { putExtra(EXTRA_LOGIN_STYLE, it) }
            registerStyleSetting?.let { putExtra(EXTRA_REGISTER_STYLE, it) }
            forgotPasswordStyleSetting?.let { putExtra(EXTRA_FORGOT_PASSWORD_STYLE, it) }
            verifyCodeStyleSetting?.let { putExtra(EXTRA_VERIFY_CODE_STYLE, it) }
        }

        /** What the app already knows about the member and the device, handed to the page. */
        class BackportSupport(
            val appId: Int,
            val serverUrl: String,
            val memberGuid: String,
            val authToken: String,
            val userAccount: String,
            val userPassword: String,
            val notificationToken: String
        ) : Serializable {
            constructor(
                appId: Int,
                serverUrl: String,
                memberGuid: String,
                userAccount: String,
                userPassword: String,
                notificationToken: String
            ) : this(appId, serverUrl, memberGuid, "", userAccount, userPassword, notificationToken)
        }
    }

    companion object {
        /** System property naming the local test member (an e-mail). */
        const val PROPERTY_TEST_MEMBER = "loginlibrary.testMember"

        private const val EXTRA_BACKPORT = "loginlibrary.backport"
        private const val EXTRA_DEAL_LOGIN_SUCCESS = "loginlibrary.dealLoginSuccess"
        private const val EXTRA_BACK_INTENT = "loginlibrary.backIntent"
        private const val EXTRA_ACTION = "loginlibrary.action"
        private const val EXTRA_LOGIN_STYLE = "loginlibrary.loginStyle"
        private const val EXTRA_REGISTER_STYLE = "loginlibrary.registerStyle"
        private const val EXTRA_FORGOT_PASSWORD_STYLE = "loginlibrary.forgotPasswordStyle"
        private const val EXTRA_VERIFY_CODE_STYLE = "loginlibrary.verifyCodeStyle"
    }
}
