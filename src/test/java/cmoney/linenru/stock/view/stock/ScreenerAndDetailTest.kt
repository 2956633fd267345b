/*
 * Runs the app's screener tab, stock detail screens and per-stock discussion board end to end
 * under Robolectric, asserting on the views, fragments, started intents, dialogs and popups each
 * step produces. Each test signs a member in through the launch and login activities, then opens
 * the screen it checks, usually the screener fragment inside MainTabActivity or a stand-alone
 * FragmentBaseActivity for one stock. The server address from ClientRoutes is written into system
 * properties once per class, Firebase and remote-config defaults are set before each test, and the
 * test-member property, AppManager's shared instances and Koin are cleared after each. Expected
 * values are computed from MarketData and Backend2Store rather than hard-coded. Every wait goes
 * through waitFor, which idles the main looper and polls a condition up to 1000 times.
 */
package cmoney.linenru.stock.view.stock

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.PurchasingActivity
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.data.BaseListEnum
import cmoney.linenru.stock.model.data.ConditionEnum
import cmoney.linenru.stock.view.custom.SwitchRow
import cmoney.linenru.stock.view.stock.custom.SortButton
import cmoney.linenru.stock.service.manager.FilterManager
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.forum.ReplyArticleFragment
import cmoney.linenru.stock.view.launch.LaunchActivity
import cmoney.linenru.stock.view.marketindex.IndexDetailFragment
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.view.stockDetail.SubKLineChartFragment
import cmoney.linenru.stock.view.stockDetail.editImage.EditImageBaseActivity
import cmoney.linenru.stock.view.stockDetail.editImage.EditImageFragment
import cmoney.linenru.stock.view.stockDetail.SubStockForumFragment
import cmoney.linenru.stock.view.stockDetail.SubTopFiveFragment
import cmoney.linenru.stock.view.stockDetail.SubTrendChartFragment
import cmoney.linenru.stock.view.stockDetail.adapter.StockForumArticlesAdapter
import cmoney.linenru.stock.view.monitor.customgroup.FragmentBaseActivity
import cmoney.linenru.stock.viewModel.AdPreventViewModel
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.DoodleView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvono.android.finance.component.third_party.charts.KChartView
import com.lorvono.android.finance.component.third_party.charts.draw.KBarDraw
import com.lorvono.android.finance.component.third_party.charts.MinuteChartView
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.backend2.Backend2Store
import standin.device.MediaStoreProvider
import standin.client.ClientRoutes
import standin.market.MarketData
import standin.market.MarketRoutes

/**
 * Tab 0 of the main screen for a signed-in free member, through the stand-in servers: the
 * screener lists, their locks, the condition editor, the stock detail and its K-lines, and the
 * TAIEX detail.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ScreenerAndDetailTest {

    companion object {
        /**
         * lateinit: reading it before startStandInServers has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var server: String

        @JvmStatic
        @BeforeClass
        fun startStandInServers() {
            // ClientRoutes.install() returns the base address that the URL properties below and
            // remote config's serverUrl all point at; MarketRoutes.install()'s return value is not
            // used.
            server = ClientRoutes.install()
            MarketRoutes.install()
            // Every key gets the same address, so all four hosts resolve to one server. These
            // properties stay set for the rest of the JVM, because tearDown clears only the
            // test-member property.
            for (key in listOf("linenru.serverUrl", "linenru.webUrl", "backend2.domain", "cmoney.mobile.url")) {
                System.setProperty(key, server)
            }
        }
    }

    /**
     * A getter, so each use asks ApplicationProvider again and picks up the application instance
     * of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The screener's default universe: the market file's listed (TSE and OTC) stocks. */
    private val listed get() = MarketData.signals.getValue(BaseListEnum.TSE_AND_OTC.channelId)

    @Before
    fun setUp() {
        // Initialising the default FirebaseApp a second time throws IllegalStateException, so
        // setUp only creates it when none exists for this application.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").build()
            )
        }
        // Creates androidx.startup's InitializationProvider, so the Initializers it finds in the
        // manifest run before any activity of the test is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // These are the values the app reads while nothing has been fetched. serverUrl is the
        // address the class installed. Tests that need other keys call setDefaultsAsync again
        // before signing in.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "serverUrl" to server, "appIsInMaintain" to false, "appMinVersionCode" to 0,
                "appLatestVersionCode" to 0, "appReviewVersionCode" to 0, "serialKey" to "", "serialStatus" to "0", "News_ticker_type" to "0"
            )
        )
    }

    @After
    fun tearDown() {
        // Cleared first, so the next test's signIn sets its own member and never inherits this
        // one.
        System.clearProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER)
        AppManager.instance.clearSharedInstances()
        // Koin refuses a second startKoin while one is running, so stopping it here lets the next
        // test's application start Koin afresh.
        stopKoin()
    }

    // ---- the jobs ----

    @Test
    fun theScreenerHomeShowsTheIndexBarAndSwitchesToTheBearSide() {
        // Each test uses its own member address, so no account state carries over between tests.
        val main = signIn("home@example.com")
        val home = openScreener(main)
        // ifBlank turns empty text into null, so the wait ends only once some TextView under the
        // index bar has non-blank text, that is, once index data has been bound.
        waitFor { home.findViewById<View>(R.id.marketIndex).descendants().textOf().ifBlank { null } }
        // The bar's title is a fixed string resource, compared directly.
        assertEquals(main.getString(R.string.market_index_instant_title), home.findViewById<TextView>(R.id.label_marketIndex).text.toString())
        val ma20 = home.findViewById<CheckBox>(R.id.checkBox_ma20)
        assertEquals(main.getString(R.string.over_day_20ma), ma20.text.toString())

        // Tab index 1 is the second market-state tab. Selecting it changes the checkbox labels,
        // possibly through a posted task, hence the wait on the next line rather than an immediate
        // assert.
        home.findViewById<TabLayout>(R.id.tabLayout_marketState).getTabAt(1)!!.select()
        // The label is compared by value. The wait returns once ma20 shows the below-20MA text,
        // and then the hesitate box must already show its bear-side text.
        waitFor { ma20.text.toString().takeIf { it == main.getString(R.string.below_20ma) } }
        assertEquals(main.getString(R.string.just_go_down), home.findViewById<CheckBox>(R.id.checkBox_hesitate).text.toString())
    }

    @Test
    fun theMarqueeShowsTheNewsSetForFreeMembersAndCloses() {
        // Set before signIn, so the home screen sees these keys when it is first built. The
        // numeric user type and type values are passed through as the app reads them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "News_ticker_text" to "Ex-dividend week", "News_ticker_link" to "https://127.0.0.1/news",
                "News_ticker_usertype" to 2, "News_ticker_type" to "2", "News_ticker_color" to "FFD700"
            )
        )
        val main = signIn("marquee@example.com")
        val home = openScreener(main)
        // Waits for the exact configured text, so an empty or stale marquee keeps polling until
        // waitFor gives up.
        waitFor { home.findViewById<TextView>(R.id.marquee_textView).text.toString().takeIf { it == "Ex-dividend week" } }
        // After the text has arrived, the whole marquee container must be on screen, not just the
        // TextView.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.marqueeLayout).visibility)
        // Closing goes through a plain click on the close icon. The next wait expects the
        // container to end as GONE, not INVISIBLE.
        home.findViewById<View>(R.id.close_marquee_imageView).performClick()
        waitFor { home.findViewById<View>(R.id.marqueeLayout).visibility.takeIf { it == View.GONE } }
        // The marquee's icons go with it.
        assertTrue(listOf(R.id.close_marquee_imageView, R.id.marquee_speaker_imageView).none { home.findViewById<View>(it).isShown })
    }

    @Test
    fun thePriceListShowsTheMarketsStocksByVolumeAndSortsByChange() {
        val main = signIn("price@example.com")
        val home = openScreener(main)
        // Without this, the screener applies its default conditions and lists only a subset, so
        // the count check below could never reach listed.size.
        showEveryStock()
        // rows() sees only RecyclerView children that are attached, so equality with listed.size
        // means every listed stock is laid out at once on the 720dp-high test screen. For example,
        // with 12 listed stocks, all 12 rows must be attached.
        val ids = waitFor { rowIds(home).takeIf { it.size == listed.size } }
        assertEquals(listed.toSet(), ids.toSet())
        // Commas are stripped before parsing, so "1,234,500" becomes 1234500.0. The list must
        // already come sorted by volume, largest first, before any sort button is touched.
        val volumes = rows(home).map { it.findViewById<TextView>(R.id.sortButton_totalVolume).text.toString().replace(",", "").toDouble() }
        assertEquals(volumes.sortedDescending(), volumes)

        // First tap: change, smallest first.
        val button = home.findViewById<SortButton>(R.id.sortButton_fluctuation)
        button.performClick()
        // The button's state flips first; the rows are re-sorted afterwards, so the wait below
        // polls them separately.
        waitFor { button.state.takeIf { it == SortButton.State.UP_SELECTED } }
        // The wait ends only when every listed row shows and the changes read ascending. For
        // example, -1.5, 0.2, 3.0 passes, while 0.2, -1.5 keeps polling.
        val changes = waitFor {
            rows(home).map { it.findViewById<TextView>(R.id.textView_fluctuation).text.toString() }
                .takeIf { it.size == listed.size && it.map(String::toDouble) == it.map(String::toDouble).sorted() }
        }
        // Sorting must reorder the same stocks, neither dropping nor adding any.
        assertEquals(ids.toSet(), rowIds(home).toSet())
        // In percent to two decimals, as the quote service sends it.
        assertTrue(changes.toString(), changes.all { it.substringAfter('.', "").length <= 2 })
    }

    @Test
    fun aFreeMembersFourthRowIsLockedAndOpensThePurchaseScreen() {
        val main = signIn("free@example.com")
        val home = openScreener(main)
        showEveryStock()
        // Index 3 must exist before it is read, so this waits for at least four attached rows.
        waitFor { rows(home).takeIf { it.size >= 4 } }
        val fourth = rows(home)[3]
        // For a free member the fourth row shows a lock and hides its code, while the third row
        // (index 2) has no lock. So the first three rows are open.
        assertEquals(View.VISIBLE, fourth.findViewById<View>(R.id.imageButton_lock).visibility)
        assertEquals(View.INVISIBLE, fourth.findViewById<View>(R.id.textView_stockID).visibility)
        assertEquals(View.GONE, rows(home)[2].findViewById<View>(R.id.imageButton_lock).visibility)
        fourth.performClick()
        // nextStartedActivity removes each intent it returns, so intents started for other classes
        // while polling are dropped until the purchase screen's intent appears.
        waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PurchasingActivity::class.java.name } }
    }

    @Test
    fun theBasicAndSignalListsShowTheSameStocks() {
        val main = signIn("lists@example.com")
        val home = openScreener(main)
        showEveryStock()
        waitFor { rowIds(home).takeIf { it.size == listed.size } }
        home.findViewById<View>(R.id.basic_custom_mian_tab_radioButton).performClick()
        // find() searches nested child fragment managers too, so the classify fragment is found
        // even when it sits inside the screener's own fragment.
        val basic = waitFor { main.find<ClassifyFragment>()?.view }
        waitFor { rowIds(basic).takeIf { it.size == listed.size } }
        // Compared as sets, so the check is that every industry of the listed stocks appears on
        // some row and no other industry does, regardless of order or repeats.
        val industries = rows(basic).map { it.findViewById<TextView>(R.id.textView_industry).text.toString() }.toSet()
        assertEquals(listed.map { MarketData.stock(it)!!.industry }.toSet(), industries)
        // Each value stands under its header.
        val columns = mapOf(
            R.id.textView_stockID to R.id.sort_button_target, R.id.textView_price to R.id.sort_button_deal_amount,
            R.id.textView_industry to R.id.sort_button_industry, R.id.textView_capitalStock to R.id.sort_button_share_capital
        )
        // Each pair is (row cell id, header id). The first row's cell centre must fall inside its
        // header's horizontal span, which keeps columns under their headers.
        columns.forEach { (cell, header) -> assertTrue(basic.findViewById<View>(header).spansX(rows(basic).first().findViewById(cell))) }

        home.findViewById<View>(R.id.signal_price_custom_main_tab_radioButton).performClick()
        val signal = waitFor { main.find<SignalFragment>()?.view }
        // the list's item count: how many rows fit on the screen depends on the market session's header
        waitFor { signal.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.itemCount == listed.size } }
        // A met signal's tick shows under its column, on its stock's row.
        val names = signal.findViewById<RecyclerView>(R.id.recyclerView_title)
        // ticks and titles are parallel lists: the tick at index i belongs to the column whose
        // header is titles[i], as used in the spansX check below.
        val ticks = listOf(R.id.imgV_tick_c1, R.id.imgV_tick_c2, R.id.imgV_tick_c3, R.id.imgV_tick_c4, R.id.imgV_tick_c5, R.id.imgV_tick_c6, R.id.imgV_tick_c7)
        val titles = listOf(R.id.sort_button_title_c1, R.id.sort_button_title_c2, R.id.sort_button_title_c3, R.id.sort_button_title_c4, R.id.sort_button_title_c5, R.id.sort_button_title_c6, R.id.sort_button_title_c7)
        val content = signal.findViewById<RecyclerView>(R.id.recyclerView_content)
        // Scans attached content rows for the first one with any visible tick, and returns its
        // adapter position and tick id. For example, a row at position 4 showing c3 gives (4,
        // imgV_tick_c3).
        val (position, tick) = waitFor {
            (0 until content.childCount).map { content.getChildAt(it) }.firstNotNullOfOrNull { row ->
                ticks.firstOrNull { row.findViewById<View>(it).visibility == View.VISIBLE }?.let { content.getChildAdapterPosition(row) to it }
            }
        }
        // Fetched again through the view holder for that position, so the size and location checks
        // read the bound row.
        val tickView = content.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(tick)
        assertTrue(tickView.width > 0 && tickView.height > 0)
        assertTrue(signal.findViewById<View>(titles[ticks.indexOf(tick)]).spansX(tickView))
        val nameRow = names.findViewHolderForAdapterPosition(position)!!.itemView
        // Index 1 of getLocationInWindow is y. Names and content are separate RecyclerViews, so
        // this compares their rows in window coordinates.
        val (rowTop, tickTop) = listOf(nameRow, tickView).map { IntArray(2).apply(it::getLocationInWindow)[1] }
        // The tick's vertical centre must lie within the name row's height, so a content list
        // scrolled out of step with the names list fails. For example, a row top of 300 and height
        // 60 accept centres from 300 to 359.
        assertTrue(tickTop + tickView.height / 2 in rowTop until rowTop + nameRow.height)
    }

    @Test
    fun theConditionEditorLocksAFreeMembersSignalsButNotTheCapitalCondition() {
        val main = signIn("editor@example.com")
        val home = openScreener(main)
        home.findViewById<View>(R.id.button_filter).performClick()
        val editor = waitFor { main.find<FilterSettingFragment>()?.view }
        // All switch rows are collected once. row() then matches by title text, so the lookup
        // depends on the string resources' current wording.
        val switchRows = waitFor { editor.descendants().filterIsInstance<SwitchRow>().takeIf { it.isNotEmpty() } }
        fun row(title: Int) = switchRows.first { it.findViewById<TextView>(R.id.textView_title).text == main.getString(title) }

        // A signal condition is locked for a free member: tapping it opens the purchase screen
        // instead of toggling.
        tap(row(R.string.high_than_thread))
        waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PurchasingActivity::class.java.name } }
        tap(row(R.string.equities_over_20e))
        // The capital condition is not locked, so the same kind of tap toggles it on.
        assertTrue(row(R.string.equities_over_20e).check())
        // Confirming publishes the chosen filter through FilterManager's subject. The wait reads
        // that subject until the capital flag is set.
        editor.findViewById<Button>(R.id.button_confirm).performClick()
        waitFor { FilterManager.getInstance().subjectBullMainFilter.value?.takeIf { it.doesEquitiesOver20ECheck } }
        // The default conditions (any of the four) and a capital of 20億 or more.
        val anyCondition = listOf(ConditionEnum.HIGHER_THAN_TREND, ConditionEnum.GAP_OVER_PRICE, ConditionEnum.STRONG_LISTING, ConditionEnum.TREND_UPWARD)
            .flatMap { MarketData.signals.getValue(it.channelId) }
        // A stock passes if any of the four conditions' signal lists holds it and its capital is
        // at least 20. For example, one in the GAP_OVER_PRICE list with capital 25 passes, and one
        // with capital 19 does not.
        val passing = listed.filter { it in anyCondition && MarketData.stock(it)!!.capital >= 20 }.toSet()
        // isNotEmpty keeps the test from passing vacuously when no listed stock meets the
        // conditions.
        waitFor { rowIds(home).toSet().takeIf { it == passing && it.isNotEmpty() } }
    }

    @Test
    fun theDetailOf2330ShowsItsQuoteAndDayKLines() {
        val main = signIn("detail@example.com")
        val home = openScreener(main)
        showEveryStock()
        waitFor { rowIds(home).takeIf { it.size == listed.size } }
        // By code, 2330 is among the three open rows.
        home.findViewById<View>(R.id.sortButton_title).performClick()
        // Sorting by code comes first. The wait returns the matching row itself, and that row is
        // what gets clicked.
        waitFor { rows(home).take(3).firstOrNull { it.findViewById<TextView>(R.id.textView_stockID).text.toString() == "2330" } }
            .performClick()
        val detail = waitFor { main.find<StockDetailFragment>()?.view }
        val stock = MarketData.stock("2330")!!
        // contains is used because the title line may hold more than the name, such as the code.
        waitFor { detail.findViewById<TextView>(R.id.textView_targetName).text.toString().takeIf { it.contains(stock.name) } }
        assertTrue(detail.findViewById<TextView>(R.id.textView_lastPrice).text.isNotBlank())
        // The day K-line page is the detail's default page, so it appears without a tap.
        val dayK = waitFor { main.find<SubKLineChartFragment>()?.view }
        // One candle for each day of the market's history, oldest on the left, the newest file day last but today's.
        val adapter = dayK.findViewById<KChartView>(R.id.kChartView).adapter
        // The adapter may hold more candles than the file's days (today's is also shown), so this
        // waits for at least stock.days.size.
        waitFor { adapter?.count?.takeIf { it >= stock.days.size } }
        // Locale.US with yyyy-MM-dd makes the strings comparable to stock.days' date values, and
        // string order then matches date order.
        val dates = (0 until adapter.count).map { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(adapter.getDate(it)) }
        // Equality with sorted().distinct() means strictly ascending with no repeats. For example,
        // [d1, d1, d2] fails and [d2, d1] fails.
        assertEquals(dates.sorted().distinct(), dates)
        assertTrue(stock.days.last().date in dates)
    }

    @Test
    fun aFreeMembersDetailFromTheScreenerLocksTheWeekKLines() {
        val main = signIn("lock@example.com")
        val home = openScreener(main)
        showEveryStock()
        // The first row is always among the open ones for a free member, so the click opens the
        // detail rather than the purchase screen.
        waitFor { rows(home).firstOrNull() }!!.performClick()
        val detail = waitFor { main.find<StockDetailFragment>()?.view }
        // The lock banner is shown for a detail opened from the screener by a free member. Tapping
        // week K-lines then must lead to the purchase screen, not to a chart.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.lock_title).visibility)
        detail.findViewById<View>(R.id.button_weekK).performClick()
        waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PurchasingActivity::class.java.name } }
    }

    @Test
    fun theIndexBarOpensTheTaiexDetail() {
        val main = signIn("index@example.com")
        val home = openScreener(main)
        home.findViewById<View>(R.id.marketIndex).performClick()
        val index = waitFor { main.find<IndexDetailFragment>()?.view }
        // ifBlank waits until the index detail has bound a name.
        waitFor { index.findViewById<TextView>(R.id.textView_targetName).text.toString().ifBlank { null } }
    }

    @Test
    fun theStandAloneWindowShowsTheTrendAndTheTopFiveBookOf2330() {
        val main = signIn("window@example.com")
        // Opened directly rather than from the screener; the other tests in this class use it the
        // same way.
        val window = openWindowOf2330(main)
        val detail = waitFor { window.find<StockDetailFragment>()?.view }
        detail.findViewById<View>(R.id.button_trend).performClick()
        // isShown filters out a pager page that exists but is not on screen.
        val trend = waitFor { window.find<SubTrendChartFragment>()?.view?.takeIf { it.isShown } }
        // A dash is treated as "no data yet", so the wait runs until a real open price has been
        // bound.
        waitFor { trend.findViewById<TextView>(R.id.textView_openPrice).text.toString().takeIf { it.isNotBlank() && it != "-" } }
        // The line's points lie inside the chart (the session's window is the market's, whatever the host's zone).
        val chart = trend.findViewById<MinuteChartView>(R.id.minuteChartView)
        // Needs at least two points and a laid-out width before x positions mean anything.
        waitFor { chart.takeIf { it.itemSize > 1 && it.width > 0 } }
        // getTimeX maps each point's time to a pixel. Every point must land inside [0, width]; a
        // session window set in the wrong zone would put points off the chart.
        assertTrue((0 until chart.itemSize).all { chart.getTimeX(chart.getItem(it).time) in 0f..chart.width.toFloat() })
        detail.findViewById<View>(R.id.button_fiveF).performClick()
        val book = waitFor { window.find<SubTopFiveFragment>()?.view?.takeIf { it.isShown } }
        // In the session the stand-in's book moves with the price: its levels shift by a tick's move from the close.
        val stock = MarketData.stock("2330")!!
        // One candidate bid per tick: the first bid shifted by that tick's distance from the last
        // tick. For example, a bid of 600, a last tick of 605 and a tick at 603 give 598.
        val bids = stock.ticks.map { stock.bid.first().price + it.price - stock.ticks.last().price }
        // The shown best bid is accepted if it is within 0.005 of any candidate, which allows for
        // two-decimal display.
        waitFor { book.findViewById<TextView>(R.id.textView_buyPr1).text.toString().toDoubleOrNull()?.takeIf { shown -> bids.any { abs(it - shown) < 0.005 } } }
        // The fifth sell level and the day's total lie on the window.
        for (id in listOf(R.id.textView_sellPr5, R.id.textView_totalQty)) {
            // Waits for a real height, so the bottom-edge check is not made on an unlaid view.
            val view = waitFor { book.findViewById<View>(id).takeIf { it.height > 0 } }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // The view's bottom in window coordinates must not pass the root's height, or the row
            // would be cut off the screen.
            assertTrue(at[1] + view.height <= view.rootView.height)
        }
    }

    @Test
    fun theMonthKLinesDrawTheLongAverageOnlyWhileItsBoxIsTicked() {
        val (window, _) = monthKLinesOf2330(signIn("month@example.com"))
        // The week and month K-line pages beside each other: each draws the long average as its box says.
        val pages = waitFor { window.kLinePages().takeIf { it.size == 2 } }
        for (page in pages) {
            // The cast assumes the K-line chart's main drawer is a KBarDraw. isMa2Visible is the
            // flag the long average line follows.
            val kBars = page.findViewById<KChartView>(R.id.kChartView).mainDraw as KBarDraw
            assertEquals(page.findViewById<CheckBox>(R.id.checkbox_ma_long).isChecked, kBars.isMa2Visible)
        }
    }

    @Test
    fun theMonthKLinesLongAverageBoxStaysAsLeftWhenTheMonthIsOpenedAgain() {
        val main = signIn("month-again@example.com")
        val (window, month) = monthKLinesOf2330(main)
        val box = month.findViewById<CheckBox>(R.id.checkbox_ma_long)
        // The box's state after the tap, recorded before tapping.
        val ticked = !box.isChecked
        tap(box)
        // Finishing the window means the reopened month page belongs to a new activity with new
        // fragments, so any kept state has to come from outside that window.
        window.finish()
        val (_, again) = monthKLinesOf2330(main)
        assertEquals(ticked, again.findViewById<CheckBox>(R.id.checkbox_ma_long).isChecked)
        // Both the box and the chart's drawer must reflect the kept state, not just the checkbox.
        assertEquals(ticked, (again.findViewById<KChartView>(R.id.kChartView).mainDraw as KBarDraw).isMa2Visible)
    }

    @Test
    fun theDiscussionTabOf2330ListsItsPostsAndCountsTheMembersAskingForItsTrend() {
        val main = signIn("board@example.com")
        val window = openWindowOf2330(main)
        val detail = waitFor { window.find<StockDetailFragment>()?.view }
        detail.findViewById<View>(R.id.button_discuss).performClick()
        waitFor {
            window.find<SubStockForumFragment>()?.view?.takeIf { it.isShown }?.descendants()?.filterIsInstance<TextView>()
                ?.firstOrNull { it.text.toString() == "2330 looks strong this week." }
        }
        val board = window.find<SubStockForumFragment>()!!.requireView()
        val asking = board.findViewById<TextView>(R.id.textView_prayerMessage)
        // The counter text is formatted with 0 first. ifEmpty keeps polling until the board has
        // bound the text.
        assertEquals(window.getString(R.string.ask_for_stock_trend, 0), waitFor { asking.text.toString().ifEmpty { null } })
        // After one tap from this member, the same format with 1 must appear.
        board.findViewById<View>(R.id.imageButton_prayer).performClick()
        waitFor { asking.text.toString().takeIf { it == window.getString(R.string.ask_for_stock_trend, 1) } }
    }

    @Test
    fun theDiscussionTabAfterTheTopFiveListsEachPostOnce() {
        val main = signIn("five-board@example.com")
        val window = openWindowOf2330(main)
        val detail = waitFor { window.find<StockDetailFragment>()?.view }
        waitFor { window.find<SubKLineChartFragment>()?.view?.takeIf { it.isShown } }
        detail.findViewById<View>(R.id.button_fiveF).performClick()
        // The top five's market data and the first page of posts (the page beside it) both answer before the screen takes either.
        Thread.sleep(2000)
        // Reached only after the sleep above has let both answers arrive, so the five-level page
        // and the board both bind from queued results.
        waitFor { window.find<SubTopFiveFragment>()?.view?.takeIf { it.isShown } }
        detail.findViewById<View>(R.id.button_discuss).performClick()
        val board = waitFor { window.find<SubStockForumFragment>()?.view?.takeIf { it.isShown } }
        // Counts TextViews anywhere under the board that carry the post's exact text, so a post
        // shown twice counts 2.
        fun posts() = board.descendants().filterIsInstance<TextView>().count { it.text.toString() == "2330 looks strong this week." }
        waitFor { posts().takeIf { it > 0 } }
        // Fifty extra looper passes give any late duplicate insert the time to show before the
        // count is checked.
        repeat(50) { step() }
        assertEquals(1, posts())
    }

    @Test
    fun postsOn2454AreListedOnceNewestFirstAndTheOlderPageLoadsOnceAtTheEnd() {
        val (_, board) = postingBoardOf("2454", "notes@allowed.example")
        val list = board.findViewById<RecyclerView>(R.id.recyclerView_article)
        // 16 posts over the one there: more than the page of 15.
        for (i in 1..16) {
            board.findViewById<EditText>(R.id.input_edit_text).setText("2454 note $i")
            // The step lets the text change be handled before the send tap.
            step()
            tap(board.findViewById(R.id.send_message_button))
            waitFor { postsListed(board).firstOrNull()?.takeIf { it == "2454 note $i" } }
        }
        // Each scroll step near the end asks for more while the older page is on its way.
        repeat(30) { list.scrollBy(0, list.height / 4) }
        // More than 15 entries means the older page has been appended after the first page.
        waitFor { postsListed(board).takeIf { it.size > 15 } }
        repeat(20) { step() }
        // 17 entries in all: notes 16 down to 1, then the one post already on 2454's board, each
        // exactly once.
        assertEquals((16 downTo 1).map { "2454 note $it" } + "2317 and 2454 both gapped down.", postsListed(board))
    }

    @Test
    fun aPostOn2317SentWhileTheOlderPageLoadsIsTheTopRowOnce() {
        // Taken from the Koin context that is running when the test starts, before any activity is
        // built, so posts can be added straight into the store.
        val store = Backend2Store.of(GlobalContext.get())
        // 15 posts over the one there: more than the page of 15.
        for (i in 1..15) store.addPost("2317", 0, "2317 memo $i", emptyList(), mapOf("2317" to 0))
        val (_, board) = postingBoardOf("2317", "assembler@allowed.example")
        val list = board.findViewById<RecyclerView>(R.id.recyclerView_article)
        // Exactly 15 entries: the first page is in and the older one has not been asked for.
        waitFor { postsListed(board).takeIf { it.size == 15 } }
        board.findViewById<EditText>(R.id.input_edit_text).setText("2317 orders up")
        step()
        // The server holds the post through the tap; its answer then waits on the main thread while the list,
        // scrolled to its end, asks for the older page.
        synchronized(store) { tap(board.findViewById(R.id.send_message_button)) }
        (1..500).first { Thread.sleep(10); !shadowOf(Looper.getMainLooper()).isIdle && synchronized(store) { store.articles().any { it.content == "2317 orders up" } } }
        // Ten full-height scrolls reach the end of the list, so the older-page request is made
        // while the post's answer is still queued.
        repeat(10) { list.scrollBy(0, list.height) }
        repeat(50) { step() }
        assertEquals("2317 orders up", postsListed(board).first())
        // The post must head the list and appear only once after both results have been applied.
        assertEquals(1, postsListed(board).count { it == "2317 orders up" })
    }

    @Test
    fun blockingTheLastPosterOn2454EmptiesItsBoardAndAPullOnItEnds() {
        val (window, board) = postingBoardOf("2454", "blocker@allowed.example")
        val list = board.findViewById<RecyclerView>(R.id.recyclerView_article)
        // The popup menu is opened by a real tap on the first row's more icon, and then taken from
        // ShadowPopupMenu.
        tap(waitFor { list.getChildAt(0) }.findViewById(R.id.article_more_action_imageView))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is chosen by calling the menu's listener directly, since the popup's items
        // are not laid out for tapping.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.block_user))
        step()
        // Confirms the block in the dialog the menu item shows.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        repeat(50) { step() }
        // Blocking the only poster leaves nothing listed.
        assertEquals(emptyList<String>(), postsListed(board))
        // A finger's pull down the empty list.
        val refresh = board.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // The touch starts 40 px right and 20 px below the list's top-left corner in window
        // coordinates.
        val (x, y) = IntArray(2).apply(list::getLocationInWindow).let { it[0] + 40f to it[1] + 20f }
        board.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves 16 ms apart, 60 px each, reach 600 px below the start. The up event at 176 ms
        // comes one interval after the last move.
        for (i in 1..10) board.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 16L * i, MotionEvent.ACTION_MOVE, x, y + 60f * i, 0))
        board.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 176, MotionEvent.ACTION_UP, x, y + 600f, 0))
        // The pull alone must start the spinner.
        assertTrue(refresh.isRefreshing)
        // Robolectric runs the spinner's animation but never calls View.onAnimationEnd, where the layout asks for the refresh.
        (SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(refresh) as Animation.AnimationListener)
            .onAnimationEnd(null)
        // Once the refresh request made through the listener is handled, the spinner must stop
        // even though the list stays empty.
        repeat(50) { step() }
        assertFalse(refresh.isRefreshing)
        // The empty list asks for no more pages: only the list it holds comes to a new subscriber.
        var lists = 0
        // Counts every list the subject emits to this subscriber from now on.
        window.find<SubStockForumFragment>()!!.viewModel.articlesSubject.subscribe { lists++ }
        repeat(50) { step() }
        // Exactly one emission, the held list, and none from an older-page request.
        assertEquals(1, lists)
    }

    @Test
    fun aRowWhoseThreadWasOpenedShowsNoStockLineOnceBack() {
        val (window, board) = postingBoardOf("2330", "thread@allowed.example")
        val list = board.findViewById<RecyclerView>(R.id.recyclerView_article)
        // Tapping the post's text opens its reply thread.
        tap(waitFor { list.getChildAt(0) }.findViewById(R.id.textView_content))
        waitFor { window.find<ReplyArticleFragment>()?.view?.takeIf { it.isShown } }
        window.onBackPressed()
        // The board's view is reused when coming back, so the same view reference is waited on.
        waitFor { board.takeIf { it.isShown } }
        repeat(20) { step() }
        // The first row is read again after the return, from the list as it is now bound.
        val stockLine = list.getChildAt(0).findViewById<TextView>(R.id.textView_stockTitle)
        assertFalse(stockLine.text.toString(), stockLine.isShown)
    }

    @Test
    fun theCameraButtonComesBackWhenTheNewDrawingDialogIsClosedByBack() {
        val main = signIn("draw-back@example.com")
        val window = openWindowOf2330(main)
        val dayK = waitFor { window.find<SubKLineChartFragment>()?.view?.takeIf { it.isShown } }
        val newDrawing = dayK.findViewById<Button>(R.id.preview_draw_button)
        // The button's text tells that no drawing exists yet, so it offers a new one.
        waitFor { newDrawing.text.toString().takeIf { it == window.getString(R.string.build_new_edited_draw_text) } }
        tap(newDrawing)
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // A full back press, down then up, is sent to the dialog itself, as the hardware key would
        // be.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        step()
        assertFalse(dialog.isShowing)
        // Closing the dialog by back must restore the camera (draw) button.
        assertEquals(View.VISIBLE, dayK.findViewById<View>(R.id.draw_line_button).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWidePicturePostedAfterATallOneShowsAtItsOwnShape() {
        // Registers MediaStoreProvider for MediaStore's authority, so image queries through the
        // content resolver reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Granted on the application, so the permission check passes before the picker is started.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (window, board) = postingBoardOf("2603", "pictures@allowed.example")
        // The tall picture (ratio 0.375) is posted first, then the wide one (ratio about 2.67), so
        // the second is bound into a row view that last showed a tall picture.
        for ((width, height) in listOf(300 to 800, 800 to 300)) {
            val file = File.createTempFile("picture", ".png")
            // An empty ARGB bitmap of the given size, written as PNG at quality 100, so the file's
            // dimensions are exact.
            file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The returned Uri points at the file's path and is handed back as the picker's
            // result.
            val picked = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Images.Media.DATA, file.path) })
            tap(board.findViewById(R.id.imageView_picture))
            val pick = waitFor { shadowOf(window).nextStartedActivity?.takeIf { it.action == Intent.ACTION_PICK } }
            // Answers the picker intent as if the user chose that image.
            shadowOf(window).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
            board.findViewById<EditText>(R.id.input_edit_text).setText("$width x $height")
            step()
            tap(board.findViewById(R.id.send_message_button))
            // The post's picture, in the row view that showed the one before, fills the 120dp bound at its own shape.
            val picture = waitFor {
                rows(board, R.id.textView_content).firstOrNull { it.findViewById<TextView>(R.id.textView_content).text.toString() == "$width x $height" }
                    ?.findViewById<ImageView>(R.id.iv_content_image)?.takeIf { it.drawable != null }
            }
            // Maps the drawable's bounds through the image matrix to the rectangle actually drawn.
            val shown = RectF(picture.drawable.bounds).also { picture.imageMatrix.mapRect(it) }
            // 120dp at the xhdpi qualifier's density of 2 is 240 px, within 1 px. For 800x300, the
            // width would then be 640 px.
            assertEquals(120 * app.resources.displayMetrics.density, shown.height(), 1f)
            // The drawn shape must keep the file's ratio within 0.02, so a stretched or cropped
            // picture fails.
            assertEquals(width.toFloat() / height, shown.width() / shown.height(), 0.02f)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDrawingSavedAfterTheDayKLinesCameBackFromTheTrendAppearsInTheReviewList() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val main = signIn("draw-again@example.com")
        val window = openWindowOf2330(main)
        val detail = waitFor { window.find<StockDetailFragment>()?.view }
        // The day K-line page must be on screen before switching away from it.
        waitFor { window.find<SubKLineChartFragment>()?.view?.takeIf { it.isShown } }
        // The trend is three pages from the day K-lines, whose page is taken down and made again on the way back.
        detail.findViewById<View>(R.id.button_trend).performClick()
        waitFor { window.find<SubTrendChartFragment>()?.view?.takeIf { it.isShown } }
        // Coming back rebuilds the day K-line page, so the fresh view is fetched here.
        detail.findViewById<View>(R.id.button_dayK).performClick()
        val dayK = waitFor { window.find<SubKLineChartFragment>()?.view?.takeIf { it.isShown } }
        // The chart must have candles before the editor is opened.
        waitFor { dayK.findViewById<KChartView>(R.id.kChartView).adapter?.count?.takeIf { it > 0 } }
        val (editor, screen) = openTheDrawingEditor(window, dayK)
        // The editor's single DoodleView must be laid out before saving.
        waitFor { screen.descendants().filterIsInstance<DoodleView>().singleOrNull()?.takeIf { it.width > 0 } }
        saveAndFindInTheReviewList(window, dayK, editor, screen, "2330 after the trend")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDrawingSavedFromTheDayKLinesAppearsInTheReviewList() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val main = signIn("draw@example.com")
        val window = openWindowOf2330(main)
        val dayK = waitFor { window.find<SubKLineChartFragment>()?.view?.takeIf { it.isShown } }
        waitFor { dayK.findViewById<KChartView>(R.id.kChartView).adapter?.count?.takeIf { it > 0 } }
        val (editor, screen) = openTheDrawingEditor(window, dayK)
        // The picture to draw on holds the chart's rising (red) and falling (green) candles.
        val board = waitFor { screen.descendants().filterIsInstance<DoodleView>().singleOrNull()?.takeIf { it.width > 0 } }
        // Renders the DoodleView into a bitmap of its own size, so the picture handed to the
        // editor is checked as drawn.
        val picture = Bitmap.createBitmap(board.width, board.height, Bitmap.Config.ARGB_8888).also { board.draw(Canvas(it)) }
        // Copies all pixels row by row, with stride equal to the width.
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // More than 100 exact red and exact green pixels each.
        assertTrue(pixels.count { it == Color.RED } > 100 && pixels.count { it == Color.GREEN } > 100)
        // Every control of the drawing screen has a size to be tapped.
        for (id in listOf(R.id.undo_imageView, R.id.redo_imageView, R.id.image_editor_share_imageView, R.id.eraser_imageView,
            R.id.save_edit_textView, R.id.quit_edit_textView, R.id.paint_status_rect_radioButton)) {
            waitFor { screen.findViewById<View>(id).takeIf { it.width > 0 && it.height > 0 } }
        }
        screen.findViewById<View>(R.id.paint_status_rect_radioButton).performClick()
        // Picking the rectangle option sets the DoodleView's shape to a hollow rectangle.
        waitFor { board.shape.takeIf { it == DoodleShape.HOLLOW_RECT } }
        saveAndFindInTheReviewList(window, dayK, editor, screen, "2330 breakout")
        // The list, shown for the first time, ends where the guide that it is shown at starts.
        val list = waitFor { shadowOf(app).latestPopupWindow.contentView.takeIf { it.height > 0 } }
        // The popup's root is located on screen, so its top and the guideline share one coordinate
        // space.
        val listTop = IntArray(2).apply(list.rootView::getLocationOnScreen)[1]
        val guideTop = IntArray(2).apply(dayK.findViewById<View>(R.id.bottom_guideline)::getLocationOnScreen)[1]
        // The list's bottom may touch the guideline but not pass it.
        assertTrue("list from $listTop, ${list.height} tall, guide at $guideTop", listTop + list.height <= guideTop)
    }

    // ---- steps through the screens ----

    /** Taps the day K-lines' draw button and opens the drawing screen that it asks for. */
    private fun openTheDrawingEditor(window: FragmentBaseActivity, dayK: View): Pair<EditImageBaseActivity, View> {
        // Robolectric records started activities without launching them, so the editor is built by
        // hand from the intent the tap starts.
        tap(dayK.findViewById(R.id.draw_line_button))
        val editIntent = waitFor {
            shadowOf(window).nextStartedActivity?.takeIf { it.component?.className == EditImageBaseActivity::class.java.name }
        }
        val editor = Robolectric.buildActivity(EditImageBaseActivity::class.java, editIntent).setup().get()
        // Returns the built editor with its fragment's view, once that view exists.
        return editor to waitFor { editor.find<EditImageFragment>()?.view }
    }

    /** Saves the drawing under [name], then finds that name in the day K-lines' review list. */
    private fun saveAndFindInTheReviewList(window: FragmentBaseActivity, dayK: View, editor: EditImageBaseActivity, screen: View, name: String) {
        // Save opens a dialog asking for a file name.
        screen.findViewById<View>(R.id.save_edit_textView).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The confirm text must be non-blank before it is tapped.
        assertTrue(dialog.findViewById<TextView>(R.id.on_save_confirm_textView).text.isNotBlank())
        dialog.findViewById<EditText>(R.id.on_save_filename_editText).setText(name)
        dialog.findViewById<View>(R.id.on_save_confirm_textView).performClick()
        // The editor finishes itself once the save is done.
        waitFor { editor.isFinishing.takeIf { it } }

        val preview = dayK.findViewById<Button>(R.id.preview_draw_button)
        // The preview button's text switches to the preview string once a saved drawing exists.
        waitFor { preview.text.toString().takeIf { it == window.getString(R.string.preview_edited_draw_text) } }
        preview.performClick()
        // The review list is the shown popup's content view.
        val list = waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView }
        // The saved name must appear among the list's TextViews.
        waitFor { list.descendants().filterIsInstance<TextView>().firstOrNull { it.text.toString() == name } }
    }

    private fun signIn(member: String): MainTabActivity {
        // Set before the launch activity is built, so the login screen signs in as this member.
        System.setProperty(LoginLibraryMainActivity.PROPERTY_TEST_MEMBER, member)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Whatever the launch activity starts first is taken as the login intent.
        val signInIntent = waitFor { shadowOf(launch).nextStartedActivity }
        val signIn = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signInIntent).setup().get()
        signIn.findViewById<Button>(R.id.loginlibrary_member_button).performClick()
        // Waits for the login screen to start MainTabActivity, dropping any other intents it
        // starts meanwhile.
        val mainIntent: Intent = waitFor {
            shadowOf(signIn).nextStartedActivity?.takeIf { it.component?.className == MainTabActivity::class.java.name }
        }
        // The main screen is built from the exact intent the login screen produced, extras
        // included.
        return Robolectric.buildActivity(MainTabActivity::class.java, mainIntent).setup().get()
    }

    /**
     * The screener is the main screen's StockBaseFragment, found wherever it is nested.
     */
    private fun openScreener(main: MainTabActivity): View = waitFor { main.find<StockBaseFragment>()?.view }

    /** 2330's stand-alone detail window, as the app opens it. */
    private fun openWindowOf2330(main: MainTabActivity): FragmentBaseActivity =
        Robolectric.buildActivity(FragmentBaseActivity::class.java, FragmentBaseActivity.getIntent(main, "2330", arrayListOf("2330")))
            .setup().get()

    /** 2330's month K-lines in a new stand-alone window: its window and the K-line page on the screen once 月K is tapped. */
    private fun monthKLinesOf2330(main: MainTabActivity): Pair<FragmentBaseActivity, View> {
        // Each call builds a new window, so opening the month K-lines twice yields two separate
        // activities.
        val window = openWindowOf2330(main)
        waitFor { window.find<StockDetailFragment>()?.view }.findViewById<View>(R.id.button_monthK).performClick()
        // With two K-line pages held by the pager, the shown one is the laid-out page whose left
        // edge is at window x 0.
        return window to waitFor { window.kLinePages().firstOrNull { it.width > 0 && IntArray(2).apply(it::getLocationInWindow)[0] == 0 } }
    }

    /** [stock]'s 討論 for [member], of the e-mail domain allowed to post, once posting is open: its window and board. */
    private fun postingBoardOf(stock: String, member: String): Pair<FragmentBaseActivity, View> {
        // Sets the remote-config entry that names the e-mail domain allowed to post; every member
        // passed here uses that domain.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("emailAdblock" to "[\"allowed.example\"]"))
        val main = signIn(member)
        // Built from the same getIntent the stand-alone detail uses, for the given stock.
        val window = Robolectric.buildActivity(FragmentBaseActivity::class.java, FragmentBaseActivity.getIntent(main, stock, arrayListOf(stock))).setup().get()
        tap(waitFor { window.find<StockDetailFragment>()?.view }.findViewById(R.id.button_discuss))
        val board = waitFor { window.find<SubStockForumFragment>()?.view?.takeIf { it.isShown } }
        // ViewModelProvider on the window returns the activity-scoped instance the board shares.
        // The wait ends only when posting is allowed.
        waitFor { ViewModelProvider(window)[AdPreventViewModel::class.java].availableToPost.value?.takeIf { it } }
        return window to board
    }

    /** The condition editor's "no condition" choice, so every stock of the market passes. */
    private fun showEveryStock() {
        // All four condition flags off.
        FilterManager.getInstance().setMainFilter(BullMainFilter(false, false, false, false))
    }

    // ---- helpers ----

    /** The contents of the posts that [board]'s list holds, top first. */
    private fun postsListed(board: View): List<String> =
        (board.findViewById<RecyclerView>(R.id.recyclerView_article).adapter as StockForumArticlesAdapter).articles.map { it.content }

    /**
     * Only attached children, not all adapter items, across every RecyclerView under the screen
     * that hold the given id.
     */
    private fun rows(screen: View, id: Int = R.id.textView_stockID): List<View> =
        screen.descendants().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.findViewById<TextView>(id) != null }

    /**
     * Rows with an empty code are dropped.
     */
    private fun rowIds(screen: View): List<String> =
        rows(screen).map { it.findViewById<TextView>(R.id.textView_stockID).text.toString() }.filter { it.isNotEmpty() }

    /** A tap at the centre of [view], as the screen gets it. */
    private fun tap(view: View) {
        // A view of zero size cannot be hit by a touch, so the tap fails right away instead of
        // missing silently.
        assertTrue("$view has no size", view.width > 0 && view.height > 0)
        // Centre in window coordinates, which is what the root view's touch dispatch expects.
        val (x, y) = IntArray(2).apply(view::getLocationInWindow).let { it[0] + view.width / 2f to it[1] + view.height / 2f }
        val root = view.rootView
        // Down at time 0, up 50 ms later at the same point, then a looper pass so click handlers
        // posted by the view run.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        step()
    }

    /** Whether [cell]'s centre lies within this view's x-range on the screen. */
    private fun View.spansX(cell: View): Boolean {
        val left = IntArray(2).apply(this::getLocationInWindow)[0]
        // Half-open range: a centre exactly at left + width falls outside.
        return IntArray(2).apply(cell::getLocationInWindow)[0] + cell.width / 2 in left until left + width
    }

    /**
     * Pre-order: a group comes before its children, and a non-group yields just itself.
     */
    private fun View.descendants(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).descendants() } else listOf(this)

    /**
     * Joins the texts of the TextViews with spaces; an empty result means no text has been bound
     * yet.
     */
    private fun List<View>.textOf(): String = filterIsInstance<TextView>().joinToString(" ") { it.text }

    /**
     * Depth-first through all nested child fragment managers, returning the first fragment of type
     * T.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager.fragments).firstNotNullOfOrNull { it as? T }

    /** The views of the K-line pages that the detail's pager holds now. */
    private fun FragmentActivity.kLinePages(): List<View> =
        allFragments(supportFragmentManager.fragments).filterIsInstance<SubKLineChartFragment>().mapNotNull { it.view }

    /**
     * Each fragment is followed by its own children, recursively.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    private fun step() {
        // Runs every task due on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets background threads deliver before the next pass.
        Thread.sleep(10)
    }

    /**
     * Each try runs a step and then the check, and the first non-null value is returned.
     */
    private fun <T> waitFor(done: () -> T?): T {
        // 1000 tries, each sleeping at least 10 ms, give at least 10 seconds before failing.
        repeat(1000) {
            step()
            done()?.let { return it }
        }
        // Reached only when the check never returned a value.
        throw AssertionError("condition not reached")
    }
}
