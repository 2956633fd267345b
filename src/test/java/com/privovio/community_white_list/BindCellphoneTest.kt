package com.privovio.community_white_list

import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.di.WHITE_LIST_PARAM
import com.privovio.community_white_list.di.whiteListModule
import com.privovio.community_white_list.di.whiteListParamModule
import com.privovio.community_white_list.di.whiteListViewModelModule
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.VerifyEvent
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.community_white_list.view.VerifyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend2.Backend2Store

/** Lib job 4.2: a member with no bound phone binds one with the texted code, then may talk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindCellphoneTest {
    private val koin get() = KoinJavaComponent.getKoin()

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(backendBaseModule, oceanServiceModule, cellphoneServiceModule, whiteListModule, whiteListParamModule, whiteListViewModelModule)
        }
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken(token = "t", memberId = "1002")
        koin.get<WhiteListParameter>(WHITE_LIST_PARAM).apply { isGuest = false; userEmail = "ben@unknown.example" }
    }

    @After
    fun tearDown() = stopKoin()

    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun chain() = runBlocking { koin.get<WhiteListInspectorChainUseCase>()() }

    @Test
    fun memberBindsPhoneWithTextedCodeAndMayThenTalk() {
        val store = Backend2Store.of(koin)
        assertEquals(WhiteListInspectorResult.NeedBindCellphone, chain())

        val verify = koin.get<VerifyViewModel>()
        verify.bindPhone("0912-000-002")
        val code = await { store.verifyCodes["1002"] }.second
        verify.sendVerifyCode("0912000002", code)

        assertEquals(VerifyEvent.Success, await { verify.verifyEvent.value })
        assertEquals("0912000002", store.member("1002").cellphone)
        assertEquals(WhiteListInspectorResult.CanTalk, chain())
    }

    @Test
    fun wrongCodeDoesNotBind() {
        val verify = koin.get<VerifyViewModel>()
        verify.bindPhone("0912000002")
        await { Backend2Store.of(koin).verifyCodes["1002"] }
        verify.sendVerifyCode("0912000002", "000000x")

        assertTrue(await { verify.verifyEvent.value } is VerifyEvent.WrongVerifyCode)
        assertEquals(WhiteListInspectorResult.NeedBindCellphone, chain())
    }
}
