/*
 * Drives the app's start under Robolectric, from LaunchActivity through the sign-in screen to
 * MainTabActivity, and then the jobs reached from the main screen. Activities are handed along by
 * hand: a test waits on the main looper until an activity records the next intent it started, then
 * builds that activity from the same intent. That way extras and link data on the launch intent
 * travel with it. Remote-config defaults set before launching choose the launch outcome. Per-JVM
 * state (UserService, AppManager's shared instances, Koin, the test-member property) is reset
 * around each test.
 */
package cmoney.linenru.stock.view.launch

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cmoney.linenru.stock.PurchasingActivity
import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.R
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.WebViewFragment
import cmoney.linenru.stock.view.content.ContentMainFragment
import cmoney.linenru.stock.view.content.lecture.LecturePaidSubFragment
import cmoney.linenru.stock.view.crm.CrmContentActivity
import cmoney.linenru.stock.view.monitor.MonitorMainFragment
import cmoney.linenru.stock.view.more.MoreFragment
import cmoney.linenru.stock.view.tutorial.TutorialActivity
import com.facebook.internal.FacebookInitProvider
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
    /**
     * Loopback address given to remote config as serverUrl; the first test checks that it reaches
     * the saved settings unchanged, trailing slash included.
     */
    private val server = "http://127.0.0.1:9/"

    @Before
    fun setUp() {
        // UserService lives as long as the test JVM and joins its login data to currentLoginStatus
        // in a task on the main looper; Robolectric drops queued tasks at a test's end, so one made
        // late in an earlier test never signs in or out. Each test starts from a new one.
        UserService.getInstance().clear()
        // The default FirebaseApp persists across tests and initializing it twice throws, so only
        // the first test to run sets it up.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").build()
            )
        }
        // Robolectric creates no provider at start-up as a device does: androidx.startup (tells the
        // app it is in the foreground) and the Facebook SDK's own start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Defaults under which launch goes straight on to sign-in: no maintenance and every
        // version code zero. A test that needs another outcome calls remoteConfig again before
        // launching.
        remoteConfig(
            "serverUrl" to server, "realtimeWebSocketUrl" to "ws://127.0.0.1:9/realtime", "appIsInMaintain" to false, "appMinVersionCode" to 0,
            "appLatestVersionCode" to 0, "appReviewVersionCode" to 0, "serialKey" to "", "serialStatus" to "0", "iapButtonControl" to "1"
        )
    }

    @After
    fun tearDown() {
        // signIn sets this property only for a member, so clearing it keeps a later guest sign-in
        // from inheriting one.
        System.clearProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER)
        AppManager.instance.clearSharedInstances()
        MainTabActivity.setNullDynamicLinkDataSender()
        // Koin's global context outlives the test; stopping it lets the next test start a new one.
        stopKoin()
    }

    /**
     * Sets the pairs as remote-config defaults, which the app reads when nothing has been fetched;
     * the returned task is not awaited.
     */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values.toMap())
    }

    /** Runs the main looper until [done] holds (the FCM token and remote config answer off it). */
    private fun <T> waitFor(done: () -> T?): T {
        // Up to 200 rounds with a 25 ms sleep each, about five seconds in all. The sleep gives
        // background threads time to post their results before the next idle runs them.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null value ends the wait and is returned, so a caller waits and takes
            // the found object in one call.
            done()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so the check can be repeated each round;
     * it yields null when the next recorded start is of another class.
     */
    private fun started(activity: Activity, kind: Class<*>): Intent? =
        shadowOf(activity).peekNextStartedActivity()?.takeIf { it.component?.className == kind.name }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun launch(intent: Intent = Intent(app, LaunchActivity::class.java)) =
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()

    /** Launch → sign-in stand-in (guest or the local test member) → the main screen. */
    private fun signIn(member: String? = null, launchIntent: Intent = Intent(app, LaunchActivity::class.java)): MainTabActivity {
        // The property is set only for a member; a guest sign-in leaves it as tearDown cleared it.
        member?.let { System.setProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER, it) }
        val launch = launch(launchIntent)
        val signInIntent = waitFor { started(launch, LoginLibraryMainActivity::class.java) }
        // Built from the intent LaunchActivity started, so it receives whatever extras and data
        // that intent carries.
        val signIn = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signInIntent).setup().get()
        signIn.findViewById<Button>(
            if (member == null) R.id.loginlibrary_guest_button else R.id.loginlibrary_member_button
        ).performClick()
        // The main screen is started by the sign-in activity, so its intent is looked for there
        // and not on launch.
        val mainIntent = waitFor { started(signIn, MainTabActivity::class.java) }
        return Robolectric.buildActivity(MainTabActivity::class.java, mainIntent).setup().get()
    }

    /**
     * Searches depth-first over every fragment and its child fragments and returns the first one
     * of type T.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager.fragments).firstNotNullOfOrNull { it as? T }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /**
     * getShownDialogs also keeps dialogs that were since dismissed, so only those still showing
     * are returned.
     */
    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The text view or button under this view whose text is [text]. */
    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        // Children are searched in order and the first match at any depth is returned.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * A launch intent carrying an https link with the given query, so LaunchActivity receives it
     * as link data.
     */
    private fun link(query: String) = Intent(app, LaunchActivity::class.java).setData(Uri.parse("https://www.marketapp.example/?$query"))

    /**
     * Waits until the More tab's fragment has a view, then returns that view.
     */
    private fun more(main: MainTabActivity) = waitFor { main.find<MoreFragment>()?.takeIf { it.view != null } }.requireView()

    @Test
    fun canUseSavesTheServerAndOpensSignIn() {
        val launch = launch()
        waitFor { started(launch, LoginLibraryMainActivity::class.java) }
        assertEquals(server, SharedPreferenceManager.getInstance(Gson()).serverUrl)
    }

    @Test
    fun needUpdateAndMaintenanceStopAtADialog() {
        // Raising only the minimum version code should stop launch at a dialog before any sign-in
        // starts.
        remoteConfig("appMinVersionCode" to 106)
        val update = launch()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertNull(started(update, LoginLibraryMainActivity::class.java))

        // Kept so the next wait can tell the maintenance dialog apart, since getLatestDialog keeps
        // returning this one until another shows.
        val updateDialog = ShadowDialog.getLatestDialog()
        // The minimum goes back to zero so that only maintenance blocks the second launch.
        remoteConfig("appMinVersionCode" to 0, "appIsInMaintain" to true)
        val maintain = launch()
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== updateDialog } }
        // The positive button is expected to finish the activity; the idle runs that work before
        // the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(maintain.isFinishing)
        assertNull(started(maintain, LoginLibraryMainActivity::class.java))
    }

    @Test
    fun suggestUpdateSkipOnceGoesOnToSignIn() {
        // Raising only the latest version code gives an optional update dialog whose negative
        // button lets launch go on.
        remoteConfig("appLatestVersionCode" to 106)
        val launch = launch()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertNotNull(waitFor { started(launch, LoginLibraryMainActivity::class.java) })
    }

    @Test
    fun guestReachesTheFiveTabsAndSeesTheLogInSuggestion() {
        // A serial key with this status is set; the guest is then expected to be offered a log-in
        // dialog.
        remoteConfig("serialKey" to "KEY", "serialStatus" to "2")
        val main = signIn()
        // The navigation view's first child holds one view per tab, so its child count is the tab
        // count.
        assertEquals(5, main.findViewById<ViewGroup>(R.id.pageNavigationView).let { (it.getChildAt(0) as ViewGroup).childCount })
        assertNotNull(main.find<MoreFragment>())
        // Other dialogs may show over it (the alert list fails to load from the test's empty server).
        val login = waitFor {
            // Takes the first showing dialog that has a rightButton, passing over any others.
            shownDialogs().firstNotNullOfOrNull { it.findViewById<Button>(R.id.rightButton) }
        }
        assertEquals(main.getString(R.string.login_now), login.text.toString())
    }

    @Test
    fun anEmptyMarketingListStartsTheMainScreenWithoutAnError() {
        // An empty JSON list for the marketing setting.
        remoteConfig("AdNotifyInfo" to "[]")
        // An error nothing handles on the main thread ends the app's process on a device.
        val thread = Thread.currentThread()
        // The thread's handler is swapped for one that records errors, so a crash is asserted
        // instead of lost; finally puts the old handler back.
        val handler = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, error -> uncaught += error }
        try {
            val main = signIn()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), uncaught)
            assertEquals(5, main.findViewById<ViewGroup>(R.id.pageNavigationView).let { (it.getChildAt(0) as ViewGroup).childCount })
        } finally {
            thread.uncaughtExceptionHandler = handler
            // The remote-config instance outlives the test, so the value is set back.
            remoteConfig("AdNotifyInfo" to "")
        }
    }

    @Test
    fun notificationWithWebUrlOpensTheWebPage() {
        val url = "http://127.0.0.1:9/notice"
        // Notification extras on the launch intent. signIn builds each next activity from the
        // intent the previous one started, so the extras are expected to reach the main screen.
        val intent = Intent(app, LaunchActivity::class.java)
            .putExtra("title", "notice").putExtra("msg", "open it")
            .putExtra("commonTargetType", 4).putExtra("commonParameter", "{\"webUrl\":\"$url\"}")
        val main = signIn(launchIntent = intent)
        val dialog = waitFor {
            // Matches only appcompat AlertDialogs that are still showing, unlike the framework
            // AlertDialog waited on in the launch tests.
            ShadowDialog.getShownDialogs().firstNotNullOfOrNull { (it as? androidx.appcompat.app.AlertDialog)?.takeIf { d -> d.isShowing } }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val web = waitFor { main.find<WebViewFragment>() }
        // The web page fragment is expected to get the parameter's webUrl as its weburl argument.
        assertEquals(url, web.arguments?.getString("weburl"))
    }

    @Test
    fun aTabLinkOpensThatTab() {
        val main = signIn(launchIntent = link("type=main&tab=2"))
        // The wait itself is the check: it passes once the monitor screen is added and not hidden.
        waitFor { main.find<MonitorMainFragment>()?.takeIf { it.isAdded && !it.isHidden } }
    }

    @Test
    fun aLectureLinkOpensTheLecturePageOfTheContentHub() {
        val main = signIn(launchIntent = link("type=class&class=1"))
        // Waits for the lecture page to be shown, then idles so the pager has settled before its
        // page index is read.
        waitFor { main.find<LecturePaidSubFragment>()?.view?.takeIf { it.isShown } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.find<ContentMainFragment>()!!.requireView().findViewById<ViewPager2>(R.id.main_content_viewPagerTwo).currentItem)
    }

    @Test
    fun freeMembersUpgradeOpensThePurchaseScreenWhichStaysUnpaid() {
        val main = signIn(member = "ann@example.com")
        more(main).findViewById<Button>(R.id.button_upgrade).performClick()
        val purchaseIntent = waitFor { started(main, PurchasingActivity::class.java) }
        // The controller is kept, not just the activity, so the test can pause and stop it later.
        val purchase = Robolectric.buildActivity(PurchasingActivity::class.java, purchaseIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.more_terms), purchase.get().findViewById<Button>(R.id.button_terms).text.toString())
        // The buy button is laid out with its word, and a tap reaches the billing stand-in, which refuses.
        val buy = purchase.get().findViewById<android.view.View>(R.id.button_buy)
        assertTrue(buy.width > 0 && buy.height > 0 && buy.isShown)
        // The label may come as a hint rather than text, so empty text falls back to the hint.
        val word = purchase.get().findViewById<TextView>(R.id.button_buy_text).let { it.text.ifEmpty { it.hint } }
        assertEquals(main.getString(R.string.upgrade_to_official_version), word.toString())
        buy.performClick()
        // Waits for the dialog showing the refusal text after the tap.
        waitFor { shownDialogs().firstNotNullOfOrNull { it.window?.decorView?.withText("商店無法購買") } }
        // Pausing and stopping runs the purchase screen's leave steps; the member must still be
        // free afterwards.
        purchase.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UserAuthState.FREE, UserService.getInstance().authState)
    }

    @Test
    fun logOutReturnsToTheSignInScreen() {
        val main = signIn(member = "ann@example.com")
        more(main).findViewById<Button>(R.id.button_logout).performClick()
        assertNotNull(waitFor { started(main, LoginLibraryMainActivity::class.java) })
    }

    @Test
    fun firstStartShowsTheTutorialWhoseLastPageClosesIt() {
        // The settings object lives as long as the test JVM, so an earlier test's start is undone.
        SharedPreferenceManager.getInstance(Gson()).isFirstStartApp = true
        val main = signIn()
        val intent = waitFor { started(main, TutorialActivity::class.java) }
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.tutorial_viewPager)
        // Six taps on next; after the sixth the tutorial activity is expected to be finishing.
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idle()
            // ViewPager lays its pages side by side at multiples of its width. So the current page
            // is the child whose left edge equals currentItem times width.
            val page = (0 until pager.childCount).map(pager::getChildAt).first { it.left == pager.currentItem * pager.width }
            page.findViewById<Button>(R.id.virtual_next_button).performClick()
        }
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun aSuggestionIsSentAndThanked() {
        val main = signIn(member = "ann@example.com")
        more(main).findViewById<Button>(R.id.button_mail).performClick()
        // Other dialogs may be showing, so the suggestion dialog is found by its text field.
        val dialog = waitFor { shownDialogs().firstOrNull { it.findViewById<EditText>(R.id.edittext) != null } }
        dialog.findViewById<EditText>(R.id.edittext).setText("more charts")
        // Confirm is found by its text inside the dialog's window.
        dialog.window!!.decorView.withText(main.getString(R.string.confirm))!!.performClick()
        assertNotNull(waitFor { shownDialogs().firstNotNullOfOrNull { it.window?.decorView?.withText(main.getString(R.string.send_suggestion_success)) } })
    }

    @Test
    fun customerServiceOpensTheLiveChatPageOfAFreeMember() {
        val main = signIn(member = "ann@example.com")
        more(main).findViewById<Button>(R.id.button_got_crm).performClick()
        val crm = Robolectric.buildActivity(CrmContentActivity::class.java, waitFor { started(main, CrmContentActivity::class.java) }).setup().get()
        // CrmContentActivity is expected to start an activity for result with a view intent; its
        // isPro parameter reads false for a free member.
        val page = waitFor { shadowOf(crm).peekNextStartedActivityForResult()?.intent }
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("false", page.data?.getQueryParameter("isPro"))
    }
}
