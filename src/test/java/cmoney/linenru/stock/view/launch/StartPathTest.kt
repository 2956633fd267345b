package cmoney.linenru.stock.view.launch

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.PurchasingActivity
import cmoney.linenru.stock.R
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.WebViewFragment
import cmoney.linenru.stock.view.more.MoreFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start path from LaunchActivity: remote-config app status, the sign-in stand-in, the main
 * screen and the jobs reached from it.
 */
@RunWith(AndroidJUnit4::class)
class StartPathTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = "http://127.0.0.1:9/"

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").build()
            )
        }
        // Robolectric does not run androidx.startup, which tells the app it is in the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        remoteConfig(
            "serverUrl" to server, "appIsInMaintain" to false, "appMinVersionCode" to 0,
            "appLatestVersionCode" to 0, "appReviewVersionCode" to 0, "serialKey" to "", "serialStatus" to "0", "iapButtonControl" to "1"
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER)
        stopKoin()
    }

    private fun remoteConfig(vararg values: Pair<String, Any>) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values.toMap())
    }

    /** Runs the main looper until [done] holds (the FCM token and remote config answer off it). */
    private fun <T> waitFor(done: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    private fun started(activity: Activity, kind: Class<*>): Intent? =
        shadowOf(activity).peekNextStartedActivity()?.takeIf { it.component?.className == kind.name }

    private fun launch(intent: Intent = Intent(app, LaunchActivity::class.java)) =
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()

    /** Launch → sign-in stand-in (guest or the local test member) → the main screen. */
    private fun signIn(member: String? = null, launchIntent: Intent = Intent(app, LaunchActivity::class.java)): MainTabActivity {
        member?.let { System.setProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER, it) }
        val launch = launch(launchIntent)
        val signInIntent = waitFor { started(launch, LoginLibraryMainActivity::class.java) }
        val signIn = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signInIntent).setup().get()
        signIn.findViewById<Button>(
            if (member == null) R.id.loginlibrary_guest_button else R.id.loginlibrary_member_button
        ).performClick()
        val mainIntent = waitFor { started(signIn, MainTabActivity::class.java) }
        return Robolectric.buildActivity(MainTabActivity::class.java, mainIntent).setup().get()
    }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager.fragments).firstNotNullOfOrNull { it as? T }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun canUseSavesTheServerAndOpensSignIn() {
        val launch = launch()
        waitFor { started(launch, LoginLibraryMainActivity::class.java) }
        assertEquals(server, SharedPreferenceManager.getInstance(Gson()).serverUrl)
    }

    @Test
    fun needUpdateAndMaintenanceStopAtADialog() {
        remoteConfig("appMinVersionCode" to 106)
        val update = launch()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertNull(started(update, LoginLibraryMainActivity::class.java))

        val updateDialog = ShadowDialog.getLatestDialog()
        remoteConfig("appMinVersionCode" to 0, "appIsInMaintain" to true)
        val maintain = launch()
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== updateDialog } }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(maintain.isFinishing)
        assertNull(started(maintain, LoginLibraryMainActivity::class.java))
    }

    @Test
    fun suggestUpdateSkipOnceGoesOnToSignIn() {
        remoteConfig("appLatestVersionCode" to 106)
        val launch = launch()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertNotNull(waitFor { started(launch, LoginLibraryMainActivity::class.java) })
    }

    @Test
    fun guestReachesTheFiveTabsAndSeesTheLogInSuggestion() {
        remoteConfig("serialKey" to "KEY", "serialStatus" to "2")
        val main = signIn()
        assertNotNull(main.find<MoreFragment>())
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val login = dialog.findViewById<Button>(R.id.rightButton)
        assertEquals(main.getString(R.string.login_now), login.text.toString())
    }

    @Test
    fun notificationWithWebUrlOpensTheWebPage() {
        val url = "http://127.0.0.1:9/notice"
        val intent = Intent(app, LaunchActivity::class.java)
            .putExtra("title", "notice").putExtra("msg", "open it")
            .putExtra("commonTargetType", 4).putExtra("commonParameter", "{\"webUrl\":\"$url\"}")
        val main = signIn(launchIntent = intent)
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val web = waitFor { main.find<WebViewFragment>() }
        assertEquals(url, web.arguments?.getString("weburl"))
    }

    @Test
    fun freeMembersUpgradeOpensThePurchaseScreenWhichStaysUnpaid() {
        val main = signIn(member = "ann@example.com")
        val more = waitFor { main.find<MoreFragment>()?.takeIf { it.view != null } }
        more.requireView().findViewById<Button>(R.id.button_upgrade).performClick()
        val purchaseIntent = waitFor { started(main, PurchasingActivity::class.java) }
        val purchase = Robolectric.buildActivity(PurchasingActivity::class.java, purchaseIntent).setup()
        purchase.get().findViewById<android.view.View>(R.id.button_buy).performClick()
        purchase.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UserAuthState.FREE, UserService.getInstance().authState)
    }

    @Test
    fun logOutReturnsToTheSignInScreen() {
        val main = signIn(member = "ann@example.com")
        val more = waitFor { main.find<MoreFragment>()?.takeIf { it.view != null } }
        more.requireView().findViewById<Button>(R.id.button_logout).performClick()
        assertNotNull(waitFor { started(main, LoginLibraryMainActivity::class.java) })
    }
}
