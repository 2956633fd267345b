/*
 * Robolectric tests of phone binding for a member who signed in with no phone on record. setUp
 * initializes Firebase if no app exists, loads the whitelist view-model module and signs in
 * through LoginLibraryMainActivity. It then keeps the member id from the backend Setting. One test
 * checks that the inspector chain asks for a phone, then binds one with the code read from
 * Backend2Store. The other submits a wrong code and checks that nothing is bound. await repeatedly
 * idles the main looper until a value appears.
 */
package com.privovio.community_white_list

import android.app.Application
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import cmoney.linenru.stock.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.community_white_list.di.whiteListViewModelModule
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.VerifyEvent
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.community_white_list.view.VerifyViewModel
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.backend2.Backend2Store

/**
 * In the app's own Koin graph (MyApplication): a member signed in by e-mail with no
 * bound phone is asked to bind one, and binds it with the texted code.
 */
@RunWith(RobolectricTestRunner::class)
class BindCellphoneTest {
    private val koin get() = KoinJavaComponent.getKoin()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var memberId: String

    @Before
    fun setUp() {
        // FirebaseApp.initializeApp throws if the default app already exists, so it runs only when
        // none is registered.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
            )
        }
        // Nothing in the app opens the bind screen, so the app never loads its view models.
        loadKoinModules(whiteListViewModelModule)
        // The property must be set before the activity is built, so the member button signs in as
        // that address.
        System.setProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER, "ben@unknown.example")
        Robolectric.buildActivity(LoginLibraryMainActivity::class.java).setup().get()
            .findViewById<Button>(R.id.loginlibrary_member_button).performClick()
        // The id is read after the click, so it is the id the sign-in wrote into the Setting.
        memberId = koin.get<Setting>(BACKEND2_SETTING).accessToken.memberId
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests in the same JVM from signing in as this member.
        System.clearProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER)
        stopKoin()
    }

    /**
     * Each of up to 500 rounds idles the main looper, reads the value and then sleeps 10 ms. The
     * first non-null value is returned; after roughly 5 s of sleeps it throws.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The use case is invoked as a function and blocked on, so its result can be compared
     * directly.
     */
    private fun chain() = runBlocking { koin.get<WhiteListInspectorChainUseCase>()() }

    @Test
    fun memberWithoutPhoneIsAskedToBindAndBindsWithTextedCode() {
        val store = Backend2Store.of(koin)
        assertEquals(WhiteListInspectorResult.NeedBindCellphone, chain())

        val verify = koin.get<VerifyViewModel>()
        verify.bindPhone("0912-000-002")
        // The code counts as sent once the app has its answer and starts the resend countdown, as a user sees it.
        val code = await { store.verifyCodes[memberId]?.takeIf { verify.verifyResendRemainingSec.value != null } }.second
        verify.sendVerifyCode("0912000002", code)

        assertEquals(VerifyEvent.Success, await { verify.verifyEvent.value })
        assertEquals("0912000002", store.member(memberId).cellphone)
    }

    @Test
    fun wrongCodeDoesNotBind() {
        val verify = koin.get<VerifyViewModel>()
        verify.bindPhone("0912000002")
        // The wait is the same as in the successful test, so the wrong code is checked against a
        // code that really was issued.
        await { Backend2Store.of(koin).verifyCodes[memberId]?.takeIf { verify.verifyResendRemainingSec.value != null } }
        verify.sendVerifyCode("0912000002", "000000x")

        assertTrue(await { verify.verifyEvent.value } is VerifyEvent.WrongVerifyCode)
        // After the rejected code the member's cellphone in the store stays null.
        assertEquals(null, Backend2Store.of(koin).member(memberId).cellphone)
    }
}
