/*
 * Builds a KChartView with a KChartAdapter, and a MinuteChartView, directly without an activity.
 * It lays them out at fixed sizes and checks how indexes, offsets and prices map to screen
 * coordinates. Touch is driven by calling the gesture callbacks with MotionEvents from the event
 * helper.
 */
package com.lorvono.android.finance.component

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.lorvono.android.finance.component.model.KLineLineEntity
import com.lorvono.android.finance.component.model.MinuteLineEntity
import com.lorvono.android.finance.component.third_party.DataHelper
import com.lorvono.android.finance.component.third_party.charts.KChartView
import com.lorvono.android.finance.component.third_party.charts.MinuteChartView
import com.lorvono.android.finance.component.view.charts.KChartAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The chart views the app uses bind their data, scroll, zoom and select. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ChartViewsTest {

    /**
     * A single-pointer event at x, with y fixed at 100 and stamped with the current uptime.
     */
    private fun event(action: Int, x: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100f, 0)

    @Test
    fun kLineChartScrollsBackZoomsAndReportsTheSelectedBar() {
        val view = KChartView(ApplicationProvider.getApplicationContext())
        val adapter = KChartAdapter()
        view.setAdapter(adapter)
        // 300 bars one day apart, each with open, close, high and low one higher than the bar
        // before.
        val bars = ArrayList((0 until 300).map { i ->
            KLineLineEntity().apply { DateTime = Date(i * 86_400_000L); Open = 10f + i; Close = 11f + i; High = 12f + i; Low = 9f + i; Volume = 1000f }
        })
        // Indicators are computed on the list before the adapter gets it.
        DataHelper.calculate(bars)
        adapter.setData(bars)
        view.layout(0, 0, 600, 800)

        // the newest bar is at the right edge until the user drags right
        assertEquals(299, view.indexOfX(599f))
        // An offset of ten point widths moves the bar under x 599 back ten bars, from 299 to 289.
        view.setScrollOffset(view.pointWidth * 10)
        assertEquals(289, view.indexOfX(599f))
        view.setScaleValue(100f)                       // zoom is bounded
        // A scale request of 100 is clamped to 3.
        assertEquals(3f, view.scaleValue, 0f)

        var highlighted: Any? = null
        view.setOnChartHighlightListener { highlighted = it }
        // A long press selects the bar under x 300 and sends that bar to the highlight listener.
        view.onLongPress(event(MotionEvent.ACTION_DOWN, 300f))
        assertTrue(view.isLongPress)
        assertEquals(bars[view.selectedIndex], highlighted)
        view.onSingleTapUp(event(MotionEvent.ACTION_UP, 599f))
        assertEquals(view.indexOfX(599f), view.selectedIndex)
        // Lifting the finger through onTouchEvent ends the long-press state.
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 599f))
        assertTrue(!view.isLongPress)
    }

    @Test
    fun minuteChartPlacesPointsByTimeAroundThePreviousClose() {
        val view = MinuteChartView(ApplicationProvider.getApplicationContext())
        view.layout(0, 0, 400, 600)
        val start = Date(0)
        val end = Date(4 * 3_600_000L)
        val points = listOf(0L, 2 * 3_600_000L).map { t -> MinuteLineEntity().apply { time = Date(t); price = 100f; volume = 5f } }
        // The session runs from time 0 to four hours, with a previous close of 100. On the
        // 400-wide view each hour spans 100 px, so the point at two hours lands at x 200.
        view.initData(points, start, end, 100f)
        view.addPoint(MinuteLineEntity().apply { time = Date(3 * 3_600_000L); price = 110f; volume = 1f })
        assertEquals(3, view.itemSize)
        assertEquals(200f, view.getTimeX(points[1].time), 0.5f)             // half-way through the session
        assertTrue(view.getPriceY(110f) < view.getPriceY(100f))
        // Equal distances for 110 and 90 show that the price axis is symmetric around the previous
        // close of 100.
        assertEquals(view.getPriceY(100f) - view.getPriceY(110f), view.getPriceY(90f) - view.getPriceY(100f), 0.01f)
        view.clear()
        assertEquals(0, view.itemSize)
    }
}
