/*
 * Checks, within the app's own setup, that a guest can read the forum's author page while the club
 * page shows the no-access panel, whose button starts the purchase screen. setUp makes sure a
 * Firebase app exists and then signs in as a guest through the login screen, so the forum opens in
 * the guest's state. The test hosts the app's forum fragment and reads its pager's child pages as
 * they are created.
 */
package com.privovio.stockauthorityforum

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import cmoney.linenru.stock.PurchasingActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import cmoney.linenru.stock.R as AppR
import cmoney.linenru.stock.view.stockauthorityforum.ForumFragment as AppForumFragment

/**
 * The app's side of the forum contract (ForumTab, ForumSettingInfoImpl and its
 * callbacks) in the app's own Koin graph. A guest reads the author area; the club is closed to a
 * non-Pro reader, whose button leads to the purchase page.
 */
@RunWith(RobolectricTestRunner::class)
class ForumContractTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Firebase keeps its default app for the whole process, and initializing it a second time
        // throws, so only the first test creates it.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
            )
        }
        // Tapping the guest button on the login screen is what signs in before the forum opens.
        Robolectric.buildActivity(LoginLibraryMainActivity::class.java).setup().get()
            .findViewById<Button>(AppR.id.loginlibrary_guest_button).performClick()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Up to 500 rounds of idling the main looper with a 10 ms sleep, about five seconds, returning
     * the first non-null read.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun guestReadsAuthorAreaAndNonProIsSentFromClubToPurchase() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = AppForumFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, so "f0" and
        // "f1" are the first two pages.
        fun page(tag: String) = await {
            host.childFragmentManager.fragments.filterIsInstance<ForumFragment>().firstOrNull { it.tag == "f$tag" }?.view
        }
        val noAuth = { page: View -> page.findViewById<View>(R.id.no_auth_constraintLayout).visibility }

        assertEquals(View.GONE, noAuth(page("0")))
        // Moving the pager to item 1 creates the club page, which page then waits for.
        host.requireView().findViewById<ViewPager2>(AppR.id.viewPager2).currentItem = 1
        val club = page("1")
        assertEquals(View.VISIBLE, noAuth(club))
        club.findViewById<View>(R.id.no_auth_button).performClick()
        // Tapping the no-access button must start the app's purchasing activity.
        assertEquals(PurchasingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
