/*
 * Shared harness that walks the app's real screens under Robolectric. The lazy server property
 * installs the client and market routes once per process and points the app's address system
 * properties at them, so it must be read before the application is created. setUp prepares
 * Firebase, the content providers and the remote config defaults before each test, and tearDown
 * clears the member property, the shared instances and Koin after each test. signIn passes from
 * the launch activity to the login activity to MainTabActivity by taking the intents that
 * Robolectric records. waitFor polls by advancing the main looper one frame at a time.
 */
package cmoney.linenru.stock.view.forum

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.launch.LaunchActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.squareup.picasso.PicassoProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.client.ClientRoutes
import standin.market.MarketRoutes
import java.time.Duration

/**
 * Steps through the app's real screens for the forum, content and live-room tests: the stand-in
 * servers, sign-in through the launch screen, the tab bar, and waiting for the screens to settle.
 */
object AppScreens {

    /**
     * The value returned by ClientRoutes.install is both the property's value and the address
     * written to all five system properties.
     */
    val server: String by lazy {
        ClientRoutes.install().also {
            MarketRoutes.install()
            for (key in listOf("linenru.serverUrl", "linenru.webUrl", "backend2.domain", "cmoney.mobile.url", "youtube.api.url")) {
                System.setProperty(key, it)
            }
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Before each test; [emailDomains] is the remote config's white list of e-mail domains. */
    fun setUp(emailDomains: String = "") {
        // Firebase is initialised only once, because initialising the default app a second time
        // throws.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
            )
        }
        // Creates and attaches the androidx startup and Picasso providers to the test application.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The remote config defaults point at the test server and turn off maintenance and version
        // gating; emailAdblock receives emailDomains, which is an empty string unless a test
        // passes a list.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "serverUrl" to server, "appIsInMaintain" to false, "appMinVersionCode" to 0,
                "appLatestVersionCode" to 0, "appReviewVersionCode" to 0, "serialKey" to "", "serialStatus" to "0",
                "emailAdblock" to emailDomains
            )
        )
    }

    fun tearDown() {
        System.clearProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER)
        AppManager.instance.clearSharedInstances()
        // Stopping Koin lets the next test's application start a new Koin context.
        stopKoin()
    }

    fun signIn(member: String): MainTabActivity {
        System.setProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER, member)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The intent that the launch screen starts is used to build the login activity, so any
        // extras it carries are passed along.
        val signInIntent = waitFor { shadowOf(launch).nextStartedActivity }
        val signIn = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signInIntent).setup().get()
        signIn.findViewById<Button>(R.id.loginlibrary_member_button).performClick()
        // nextStartedActivity takes one intent off the queue on each poll, so intents for other
        // classes are dropped until MainTabActivity's intent appears.
        val mainIntent: Intent = waitFor {
            shadowOf(signIn).nextStartedActivity?.takeIf { it.component?.className == MainTabActivity::class.java.name }
        }
        return Robolectric.buildActivity(MainTabActivity::class.java, mainIntent).setup().get()
    }

    /** Taps tab [index] of the bottom bar. */
    fun openTab(main: MainTabActivity, index: Int) {
        // The first child of the navigation view holds the tab items, and index counts from 0.
        val tabs = main.findViewById<ViewGroup>(R.id.pageNavigationView).getChildAt(0) as ViewGroup
        tabs.getChildAt(index).performClick()
    }

    /** The activity this one started last whose class is [name], waiting for it. */
    fun started(activity: FragmentActivity, name: String): Intent =
        waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == name } }

    /**
     * Pre-order walk of the tree: the view itself comes first, then each child's subtree in order.
     */
    fun View.descendants(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).descendants() } else listOf(this)

    /**
     * The first fragment of type T found by a depth-first walk through the child fragment
     * managers, or null if there is none.
     */
    inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager.fragments).firstNotNullOfOrNull { it as? T }

    fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** Lets a frame's time pass on the main looper (its clock only moves when told) and in real time. */
    fun step() {
        // Robolectric's main looper clock moves only when told to, so each step advances it by one
        // 16 ms frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // The real-time sleep gives work on other threads, such as server responses, time to
        // arrive.
        Thread.sleep(10)
    }

    fun <T> waitFor(done: () -> T?): T {
        // Up to 400 frames are tried, which is 6.4 s of looper time and at least 4 s of real time.
        repeat(400) {
            step()
            // A non-null result ends the wait, so conditions use takeIf to turn false into null.
            done()?.let { return it }
        }
        throw AssertionError("condition not reached")
    }
}
