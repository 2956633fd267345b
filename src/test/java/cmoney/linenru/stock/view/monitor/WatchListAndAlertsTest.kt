/*
 * Exercises the monitor tab of the main screen end to end against HTTP routes that ClientRoutes
 * and MarketRoutes install once for the class. System properties point every server URL the app
 * reads at those routes. Each test signs in its own member address through the sign-in screen,
 * then drives the screens by tapping views. Some tests also act directly on app objects to set up
 * data or read results: the CustomGroupWeb service from Koin, MonitorTargetsManager's shared
 * instance and the shared view model. Time passes only in step and waitFor, so any check that
 * depends on network or posted work sits inside a waitFor.
 */
package cmoney.linenru.stock.view.monitor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.PurchasingActivity
import cmoney.linenru.stock.R
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.custom.SwitchButton
import cmoney.linenru.stock.view.launch.LaunchActivity
import cmoney.linenru.stock.view.monitor.customgroup.CustomGroupMainFragment
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvono.android.cmoney.client.model.MonitorConditionDetail
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.client.ClientRoutes
import standin.market.MarketRoutes

/**
 * Tab 1 of the main screen for a signed-in free member, through the stand-in servers: the
 * custom-group watch list, the price-alert list, adding and editing an alert, and the alert
 * notifications.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class WatchListAndAlertsTest {

    /**
     * Installed once for the class; install returns the base URL, which setUp also gives remote
     * config as serverUrl.
     */
    companion object {
        private lateinit var server: String

        @JvmStatic
        @BeforeClass
        fun startStandInServers() {
            server = ClientRoutes.install()
            MarketRoutes.install()
            // Each property named here is set to the same base URL, so all of them resolve to the
            // routes installed above.
            for (key in listOf("linenru.serverUrl", "linenru.webUrl", "backend2.domain", "cmoney.mobile.url")) {
                System.setProperty(key, server)
            }
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // The default FirebaseApp persists across tests and cannot be initialized twice, hence the
        // guard.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").build()
            )
        }
        // Robolectric runs no content providers at start-up, so androidx.startup's provider is set
        // up by hand.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Defaults under which launch goes on to sign-in, with serverUrl aimed at the installed
        // routes.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "serverUrl" to server, "appIsInMaintain" to false, "appMinVersionCode" to 0,
                "appLatestVersionCode" to 0, "appReviewVersionCode" to 0, "serialKey" to "", "serialStatus" to "0"
            )
        )
    }

    @After
    fun tearDown() {
        // The member property, AppManager's shared instances and Koin all outlive a test, so each
        // is reset here.
        System.clearProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER)
        AppManager.instance.clearSharedInstances()
        stopKoin()
    }

    // ---- the jobs ----

    @Test
    fun aStockAddedToAGroupAppearsInTheWatchListWithItsPrice() {
        val main = signIn("watch@example.com")
        // The group is created through the app's own CustomGroupWeb from Koin. The call returns
        // the groups as a Result, and the new group's docNo is found by its name.
        val docNo = runBlocking { koin<CustomGroupWeb>().addCustomGroup("半導體") }.getOrThrow().first { it.docName == "半導體" }.docNo
        // The app's provider for other screens (the add-to-group dialog calls the activity).
        main.addEntryToCustomGroup(false, docNo, "2330", "台積電", Language.TRADITIONAL_CHINESE, MarketType.Tse())

        // The watch list is a fragment inside the monitor tab, so its view is awaited after the
        // tab opens.
        val watchList = openMonitorTab(main).let { waitFor { main.find<CustomGroupMainFragment>()?.view } }
        waitFor { watchList.findViewById<TabLayout>(R.id.customgroup_list_tabLayout).getTabAt(0)?.text?.toString() }
            .let { assertEquals("半導體", it) }
        // Rows exist only once the list has loaded and bound them, so the stock's row is waited
        // for.
        val row = waitFor { watchList.rowWith(R.id.textView_stockID, "2330") }
        assertTrue(row.findViewById<TextView>(R.id.textView_price).text.isNotBlank())
        // With one stock listed the add hint stays hidden; at zero items it shows, as the limit
        // test checks.
        assertEquals(View.GONE, watchList.findViewById<View>(R.id.label_plus).visibility)
    }

    @Test
    fun anAlertFor2330AboveAPriceIsListedSwitchedOffAndDeleted() {
        val main = signIn("alert@example.com")
        val alerts = openAlertList(main)
        // A new member's alert list is expected to be empty at first.
        assertEquals(View.VISIBLE, alerts.findViewById<View>(R.id.noTargetLabel).visibility)

        // "+" → search 2330 → the condition editor: price strategy, at or above 500.
        val setter = searchAndOpenSetter(main, "2330")
        // On these switches the right title picks price as the strategy and the left one picks the
        // at-or-above condition.
        setter.pick(R.id.switchButton_strategy, right = true)
        setter.pick(R.id.switchButton_condition, right = false)
        setter.findViewById<EditText>(R.id.numberStepper_price).setText("500")
        setter.findViewById<Button>(R.id.button_confirm).performClick()
        backToAlertList(main)

        val row = waitFor { alerts.rowWith(R.id.textView_targetId, "2330") }
        // The description joins the rule with the price as a decimal: typing 500 gives 500.0.
        assertEquals("股價大於等於 500.0", row.findViewById<TextView>(R.id.textView_description).text.toString())

        // Switching the alert off is checked twice, by the toast and by the manager's single
        // stored condition.
        row.findViewById<View>(R.id.imageButton_active).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.monitor_inactive) } }
        assertEquals(false, MonitorTargetsManager.getInstance().monitorConditionGroup.value!!.single().isActive)

        // Modify menu → delete → the second confirmation.
        alerts.rowWith(R.id.textView_targetId, "2330")!!.performClick()
        clickDialogButton(main.getString(R.string.delete))
        clickDialogButton(main.getString(R.string.confirm))
        // The empty label coming back is the only sign here that the deletion went through.
        waitFor { alerts.findViewById<View>(R.id.noTargetLabel).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun anAlertPickedFromACustomGroupKeepsTheMovingAverageRule() {
        val main = signIn("pick@example.com")
        val docNo = runBlocking { koin<CustomGroupWeb>().addCustomGroup("航運") }.getOrThrow().first { it.docName == "航運" }.docNo
        // Group and stock are set up through the service directly, so only the picking is done
        // through the screens.
        runBlocking { koin<CustomGroupWeb>().addStockInGroup(docNo, "2603") }
        val alerts = openAlertList(main)
        main.findViewById<View>(R.id.imageButton_contactAdd).performClick()
        val home = waitFor { main.find<MonitorEditorHomeFragment>()?.view }
        home.findViewById<View>(R.id.button_selectFromCutomGroup).performClick()
        val picker = waitFor { main.find<MonitorEditorWithCustomGroupFragment>()?.view }
        // The picker lists the group's stocks as rows; tapping 2603 opens the condition setter.
        waitFor { picker.rowWith(R.id.textView_targetId, "2603") }!!.performClick()

        // A new condition starts as "close above the 20-day average"; the 100-day side is chosen.
        val setter = waitFor { main.find<MonitorConditionSetterFragment>()?.view }
        waitFor { setter.findViewById<TextView>(R.id.textView_targetName).text.toString().ifEmpty { null } }
        // The right side of the average switch picks the 100-day line; the other switches keep
        // their starting values.
        setter.pick(R.id.switchButton_average, right = true)
        setter.findViewById<Button>(R.id.button_confirm).performClick()
        backToAlertList(main)
        val row = waitFor { alerts.rowWith(R.id.textView_targetId, "2603") }
        assertEquals("收盤價站上 100 日均線", row.findViewById<TextView>(R.id.textView_description).text.toString())
    }

    @Test
    fun theServersNotificationIsInTheHistoryAndTheMissedAlertDialog() {
        val main = signIn("notify@example.com")
        // An alert the market meets at once: 2330 at or above 1.
        MonitorTargetsManager.getInstance().updateMonitorConditionDetail(MonitorConditionDetail().apply {
            targetId = "2330"
            strategyType = MonitorConditionDetail.StrategyType.PRICE
            operator = MonitorConditionDetail.Operator.BIGGER
            info.price = 1.0
        })
        waitFor { MonitorTargetsManager.getInstance().monitorConditionGroup.value?.singleOrNull() }

        openAlertList(main)
        main.findViewById<View>(R.id.imageButton_toolbarStart).performClick()
        val history = waitFor { main.find<MonitorNotificationFragment>()?.view }
        // History rows show the name and the id together in targetName.
        val row = waitFor { history.rowWith(R.id.textView_targetName, "台積電 2330") }
        // startsWith, because the description goes on past the rule.
        assertTrue(row.findViewById<TextView>(R.id.textView_description).text.startsWith("股價大於等於 1.0"))

        // The next start finds it newer than the last one seen and offers it; once seen, no more.
        val again = startMainAgain()
        clickDialogButton(again.getString(R.string.i_know))
        waitFor { again.find<MonitorNotificationFragment>() }
        val third = startMainAgain()
        // No wait here: after startMainAgain's steps the dialog is expected to be absent, so a
        // null button is the pass.
        assertNull(dialogButton(third.getString(R.string.i_know)))
    }

    // ---- the rules ----

    @Test
    fun theWatchListLimitFollowsThePaidStatusAndShowsItsHints() {
        val main = signIn("limit@example.com")
        val watchList = openMonitorTab(main).let { waitFor { main.find<CustomGroupMainFragment>()?.view } }
        // The activity's view model, shared with the watch list and obtained through Koin.
        val shared = main.getViewModel<CustomGroupMainViewModel>()
        assertEquals(50, shared.customGroupLimitation)
        // Setting the item count by hand drives the hints without adding stocks; each step lets
        // the view react.
        shared.setCurrentItemCountSubject(0)
        step()
        assertEquals(View.VISIBLE, watchList.findViewById<View>(R.id.label_plus).visibility)
        // 51 is one over the limit, so the limit label shows and its text names 50.
        shared.setCurrentItemCountSubject(51)
        step()
        assertEquals(View.VISIBLE, watchList.findViewById<View>(R.id.label_limitTargetAmount).visibility)
        assertTrue(watchList.findViewById<TextView>(R.id.custom_group_limit_content_textView).text.contains("50"))
        // At exactly 50 the label hides again, so only a count above the limit shows it.
        shared.setCurrentItemCountSubject(50)
        step()
        assertEquals(View.GONE, watchList.findViewById<View>(R.id.label_limitTargetAmount).visibility)

        // Only a paid status (MOBILE or COMPUTER) raises it.
        val preferences = koin<SharedPreferenceManager>()
        preferences.setAuthStatus(AuthType.MOBILE.value)
        // The raised limit is read from a view model built after the status change.
        assertEquals(100, CustomGroupMainViewModel(preferences).customGroupLimitation)
    }

    @Test
    fun theServersTrialLimitOpensThePurchaseScreenForAnUnpaidMember() {
        val main = signIn("trial@example.com")
        // The free plan's alerts, until the server's list says they reach its limit.
        val manager = MonitorTargetsManager.getInstance()
        // True once the first condition in the manager's list carries the server's
        // hasReachedLimitation flag.
        fun reached() = manager.monitorConditionGroup.value?.firstOrNull()?.hasReachedLimitation == true
        // At most ten alerts, each for 2317 at its own price (100.0, 101.0 and so on), stopping as
        // soon as the flag is set.
        for (count in 0 until 10) {
            if (reached()) break
            manager.updateMonitorConditionDetail(MonitorConditionDetail().apply {
                targetId = "2317"
                strategyType = MonitorConditionDetail.StrategyType.PRICE
                info.price = 100.0 + count
            })
            // Waits for the list to reach count + 1 entries before adding the next, so each add
            // has landed before the flag is read again.
            waitFor { manager.monitorConditionGroup.value?.takeIf { it.size == count + 1 } }
        }
        assertTrue(reached())
        openAlertList(main)
        val setter = searchAndOpenSetter(main, "2330")
        // Confirming one more alert once the limit is reached should send the unpaid member to the
        // purchase screen.
        setter.findViewById<Button>(R.id.button_confirm).performClick()
        waitFor {
            // nextStartedActivity consumes each intent it returns, so other starts are dropped
            // while waiting for the purchase screen.
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PurchasingActivity::class.java.name }
        }
    }

    // ---- steps through the screens ----

    private fun signIn(member: String): MainTabActivity {
        System.setProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER, member)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The first recorded start is taken without a class check, so sign-in is expected to be
        // the launch activity's only start.
        val signInIntent = waitFor { shadowOf(launch).nextStartedActivity }
        val signIn = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signInIntent).setup().get()
        signIn.findViewById<Button>(R.id.loginlibrary_member_button).performClick()
        val mainIntent = waitFor {
            shadowOf(signIn).nextStartedActivity?.takeIf { it.component?.className == MainTabActivity::class.java.name }
        }
        // The main intent is kept so startMainAgain can build another main screen from it.
        return Robolectric.buildActivity(MainTabActivity::class.java, mainIntent).setup().get().also { lastMainIntent = mainIntent }
    }

    private var lastMainIntent: Intent? = null

    /**
     * Twenty steps, at least 200 ms of sleep, give the new screen time to load and show its
     * dialogs.
     */
    private fun startMainAgain(): MainTabActivity =
        Robolectric.buildActivity(MainTabActivity::class.java, lastMainIntent).setup().get().also { repeat(20) { step() } }

    private fun openMonitorTab(main: MainTabActivity): View {
        val tabs = main.findViewById<ViewGroup>(R.id.pageNavigationView).getChildAt(0) as ViewGroup
        // Child 1 of the navigation's item views is the monitor tab.
        tabs.getChildAt(1).performClick()
        return waitFor { main.find<MonitorMainFragment>()?.view }
    }

    private fun openAlertList(main: MainTabActivity): View {
        val monitor = openMonitorTab(main)
        // Tab 1 of the monitor toolbar holds the alert list.
        monitor.findViewById<TabLayout>(R.id.tablayout_monitorToolbar).getTabAt(1)!!.select()
        return waitFor { main.find<MonitorTabMenuFragment>()?.view?.takeIf { it.isShown } }
    }

    /** Confirming leaves the editor on the page that opened it; Back returns to the list. */
    private fun backToAlertList(main: MainTabActivity) = waitFor {
        // Each round either finds the list shown or presses Back once and returns null, so waitFor
        // keeps pressing until the list shows.
        main.find<MonitorTabMenuFragment>()?.view?.takeIf { it.isShown }
            ?: run { main.onBackPressedDispatcher.onBackPressed(); null }
    }

    private fun searchAndOpenSetter(main: MainTabActivity, query: String): View {
        main.findViewById<View>(R.id.imageButton_contactAdd).performClick()
        val home = waitFor { main.find<MonitorEditorHomeFragment>()?.view }
        home.findViewById<View>(R.id.button_search).performClick()
        val search = waitFor { main.find<MonitorEditorSearchFragment>()?.view }
        search.findViewById<EditText>(R.id.editText_searching).setText(query)
        // Typing the code starts the search; the row whose id text is exactly that code is then
        // tapped.
        waitFor { search.rowWith(R.id.textView_targetId, query) }!!.performClick()
        val setter = waitFor { main.find<MonitorConditionSetterFragment>()?.view }
        // ifEmpty turns an empty name into null, so the wait goes on until the setter has loaded
        // its target.
        waitFor { setter.findViewById<TextView>(R.id.textView_targetName).text.toString().ifEmpty { null } }
        return setter
    }

    private fun View.pick(switchButton: Int, right: Boolean) {
        // The two radio titles inside the SwitchButton choose its side; the click goes to the one
        // asked for.
        findViewById<SwitchButton>(switchButton)
            .findViewById<View>(if (right) R.id.radioButton_rightTitle else R.id.radioButton_leftTitle).performClick()
        step()
    }

    private fun clickDialogButton(text: String) {
        waitFor { dialogButton(text) }.performClick()
        step()
    }

    /**
     * Only the latest dialog is searched, and only while it shows, so a button in an earlier
     * dialog beneath it is not found.
     */
    private fun dialogButton(text: String): Button? =
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView as? ViewGroup)
            ?.descendants()?.filterIsInstance<Button>()?.firstOrNull { it.text.toString() == text }

    // ---- helpers ----

    private inline fun <reified T> koin(): T = GlobalContext.get().get()

    /**
     * Lists this view and everything under it in pre-order.
     */
    private fun View.descendants(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).descendants() } else listOf(this)

    /** The row of a list on this screen whose [id] text is [text]. */
    private fun View.rowWith(id: Int, text: String): View? =
        descendants().filterIsInstance<RecyclerView>().flatMap { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
        }.firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager.fragments).firstNotNullOfOrNull { it as? T }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /**
     * One idle of the main looper plus a short sleep so background work can post back.
     */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun <T> waitFor(done: () -> T?): T {
        // Up to 400 steps, at least four seconds of sleep, before giving up.
        repeat(400) {
            step()
            done()?.let { return it }
        }
        throw AssertionError("condition not reached")
    }
}
