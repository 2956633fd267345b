/*
 * Opens ChartsActivity under Robolectric and checks what FakeData feeds onto it: the header
 * symbol, the minute chart, the daily K-line with its indicators, the five-level book and trades,
 * the rotate button, and the texts of radios and columns. Data arrives from worker threads, so
 * checks go through waitUntil, which idles the main looper between tries. setUp calls
 * freshSettings() so that chart settings left by an earlier test do not carry over. The one test
 * that switches the charted symbol puts the 2891 symbol back in finally, because later tests
 * expect that title.
 */
package com.lorvono.android.finance.component

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.lorvono.android.finance.component.fake.FakeData
import com.lorvono.android.finance.component.model.KLineLineEntity
import com.lorvono.android.finance.component.model.PriceVolumeQuote
import com.lorvono.android.finance.component.model.Symbol
import com.lorvono.android.finance.component.page.ChartsActivity
import com.lorvono.android.finance.component.third_party.charts.KChartView
import com.lorvono.android.finance.component.third_party.charts.MinuteChartView
import com.lorvono.android.finance.component.third_party.charts.draw.KBarDraw
import com.lorvono.android.finance.component.third_party.charts.draw.MACDDraw
import com.lorvono.android.finance.component.utils.StorageCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The charts screen with its quote header, intraday tab and K-line tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ChartsScreenTest {

    @Before
    fun setUp() {
        freshSettings()
    }

    /**
     * Lets the caller give the view type at the call site, as in find<TextView>(id).
     */
    private fun <T : View> View.find(id: Int): T = findViewById(id)

    @Test
    fun chartsScreenShowsTheFedSymbolAndDrawsMinuteAndKLineCharts() {
        val activity = Robolectric.buildActivity(ChartsActivity::class.java).setup().get()
        val root = activity.window.decorView

        // 1.1 the symbol fed through chartsSymbolSubject reaches the header
        waitUntil { root.find<TextView>(R.id.toolbar_title).text.toString() == "中信金 2891" }

        // 1.2 the intraday tab gets its minute line
        val minute = root.find<MinuteChartView>(R.id.minuteChartView)
        waitUntil { minute.itemSize > 0 }

        // 1.3 the daily K-line tab computes MA and MACD for the fake candles and draws them
        root.find<RadioButton>(R.id.radio_kchart_1d).tap()
        // The ViewPager builds the K-line page on demand, so the chart may be missing at first;
        // the wait needs it shown and holding items.
        waitUntil {
            val chart = root.findViewById<KChartView?>(R.id.kchart_view)
            chart != null && chart.isShown && chart.itemCount > 0
        }
        val pager = root.find<ViewPager>(R.id.viewpager)
        // The current page's fragment must be the one created for the "1D" interval.
        assertEquals("1D", (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireArguments().getString("interval"))
        val chart = root.findViewById<KChartView>(R.id.kchart_view)
        val last = chart.getItem(chart.itemCount - 1) as KLineLineEntity
        assertNotEquals(0f, last.priceMa1)
        // MACD is twice DIF minus DEA, to within 1e-4.
        assertEquals(last.macd, 2 * (last.dif - last.dea), 1e-4f)
        assertTrue(chart.mainDraw is KBarDraw)
        assertTrue(chart.getSubChart("MACD") is MACDDraw)

        // Drawing into an 800×900 ARGB bitmap forces layout and a full draw, after which the main
        // draw's area must have a positive height.
        chart.layout(0, 0, 800, 900)
        val bitmap = Bitmap.createBitmap(800, 900, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))
        assertTrue(chart.getChildRect(chart.mainDraw)!!.height() > 0)
    }

    @Test
    fun chartsOpenedAgainAfterBackShowTrades() {
        // For each theme the test opens the screen, waits for a first trade time, goes back and
        // destroys the activity, so the second pass checks a screen opened again.
        for (theme in listOf("white", "black")) {
            val intent = Intent(ApplicationProvider.getApplicationContext(), ChartsActivity::class.java).putExtra("theme", theme)
            val charts = Robolectric.buildActivity(ChartsActivity::class.java, intent).setup()
            val time = charts.get().findViewById<TextView>(R.id.tv_strike_info_time_1)
            // A "-" time means no trade has arrived yet; the first trade may take longer than the
            // default wait, so this wait gets 15 s.
            waitUntil(15000) { time.text.toString() != "-" }
            charts.get().onBackPressed()
            charts.pause().stop().destroy()
        }
    }

    @Test
    fun bookLeavesTheFormerSymbolWhenAnotherIsCharted() {
        val root = Robolectric.buildActivity(ChartsActivity::class.java).setup().get().window.decorView
        val title = root.find<TextView>(R.id.toolbar_title)
        waitUntil { title.text.toString() == "中信金 2891" }
        // The symbol shown before the switch, kept so it can be sent an update after it is no
        // longer charted.
        val former = FakeData.chartsSymbolSubject.value!!
        try {
            FakeData.fireChartsSymbol(Symbol().apply { name = "富邦金"; code = "2881"; tick = "0.1" })
            waitUntil { title.text.toString() == "富邦金 2881" }
            former.processPriceVolumeQuoteUpdatePacket(PriceVolumeQuote().apply { bidPrice1 = "1.11" })
            // A wait that passes at once still idles the main looper, so any update posted by the
            // packet has run before the check.
            waitUntil { true }
            assertNotEquals("1.11", root.find<TextView>(R.id.tv_bid_price_1).text.toString())
        } finally {
            // Puts the default symbol back and waits for it, so later tests see the 2891 header.
            FakeData.fireChartsSymbol(FakeData.genChartsSymbol())
            waitUntil { FakeData.chartsSymbolSubject.value!!.code == "2891" }
        }
    }

    @Test
    fun rotateTurnsTheScreenToLandscapeOnTheFirstTap() {
        val activity = Robolectric.buildActivity(ChartsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.imgv_rotate).tap()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun kLineRadiosAndHeaderColumnsReadTheirNames() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChartsActivity::class.java).putExtra("theme", "white")
        val activity = Robolectric.buildActivity(ChartsActivity::class.java, intent).setup().get()
        val radios = activity.findViewById<RadioGroup>(R.id.radio_group)
        // sized() waits for each radio's layout before its text is read.
        assertEquals(listOf("分時", "1分", "5分", "10分", "15分", "20分", "30分", "60分", "日", "週", "月", "季", "半年", "年"),
            (0 until radios.childCount).map { (radios.getChildAt(it) as RadioButton).sized().text.toString() })
        assertEquals(listOf("最高", "最低", "總量", "買入價", "賣出價"),
            listOf(R.id.tv_column_high, R.id.tv_column_low, R.id.tv_column_total_volume, R.id.tv_column_bid_price, R.id.tv_column_ask_price)
                .map { activity.findViewById<TextView>(it).sized().text.toString() })
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun intradayBookAndTradesShowTheirLabelsAndFifthRowsOnTheWindow() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChartsActivity::class.java).putExtra("theme", "white")
        val root = Robolectric.buildActivity(ChartsActivity::class.java, intent).setup().get().window.decorView
        // No shown text view may still read its own resource id name.
        assertEquals(emptyList<String>(), idTexts(root))
        for (id in listOf(R.id.tv_column_sell_price, R.id.tv_ask_price_5, R.id.tv_bid_volume_5, R.id.tv_column_time, R.id.tv_strike_info_volume_5)) {
            val view = root.findViewById<View>(id).sized()
            // Each view's bottom edge, its window y plus its height, must lie within the root's
            // height, so the fifth rows and labels are on screen.
            assertTrue(IntArray(2).also(view::getLocationInWindow)[1] + view.height <= root.height)
        }
    }
}
