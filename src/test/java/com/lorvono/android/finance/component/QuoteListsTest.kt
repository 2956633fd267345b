/*
 * Robolectric tests for two list screens. The first builds the options T-quote activity and checks
 * its call, strike and put lists. They must sit side by side with matching row heights, scroll
 * together and open an action sheet on a tap. The second builds the symbols activity and wraps the
 * symbol list's adapter to count newly inflated rows. It pushes a quote packet into the first
 * row's model, then checks that repeated main-looper passes while quotes arrive reuse the rows
 * already built. Both tests call waitUntil before reading views that appear only after the screen
 * has loaded.
 */
package com.lorvono.android.finance.component

import android.app.Application
import android.database.DataSetObserver
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvono.android.finance.component.page.OptionsTQuoteActivity
import com.lorvono.android.finance.component.model.QuoteUpdate
import com.lorvono.android.finance.component.page.SymbolsActivity
import com.lorvono.android.finance.component.utils.StorageCacheManager
import com.lorvono.android.finance.component.view.symbols.SymbolListFragment
import com.lorvono.android.finance.component.vm.SymbolViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The options T-quote screen and the symbol list screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class QuoteListsTest {

    @Before
    fun setUp() {
        freshSettings()
    }

    @Test
    fun tQuoteListsCallsAndPutsAndATapOpensTheActionSheet() {
        val activity = Robolectric.buildActivity(OptionsTQuoteActivity::class.java).setup().get()
        // The call list's adapter may not exist right after setup, so the test waits for it to be
        // non-null before reading any counts.
        waitUntil { activity.findViewById<ListView?>(R.id.listview_call)?.adapter != null }
        val calls = activity.findViewById<ListView>(R.id.listview_call)
        val puts = activity.findViewById<ListView>(R.id.listview_put)
        assertTrue(calls.adapter.count > 0)
        // Each row index pairs a call with a put, so the two adapters must report the same count.
        assertTrue(puts.adapter.count == calls.adapter.count)
        // calls | strikes | puts side by side, rows of one height, each table wider than its scroll view
        val strikes = activity.findViewById<ListView>(R.id.listview_exercise_price)
        val hsvCall = activity.findViewById<View>(R.id.hsv_call).sized()
        val hsvPut = activity.findViewById<View>(R.id.hsv_put)
        // Child views exist only after a layout pass; without this wait, getChildAt(0) below would
        // return null.
        waitUntil { calls.childCount > 0 && strikes.childCount > 0 && puts.childCount > 0 }
        // The order, left to right, is call scroll view, strike list, put scroll view, and the two
        // scroll views start at the same top.
        assertTrue(strikes.left >= hsvCall.right && hsvPut.left >= strikes.right && hsvPut.top == hsvCall.top)
        assertEquals(calls.getChildAt(0).height, strikes.getChildAt(0).height)
        assertEquals(puts.getChildAt(0).height, strikes.getChildAt(0).height)
        // Each list is wider than the horizontal scroll view holding it, so its columns overflow
        // and scroll sideways.
        assertTrue(calls.width > hsvCall.width && puts.width > hsvPut.width)

        // scrolling the call list moves the other two lists with it, and then they all come to rest
        calls.smoothScrollBy(50, 0)
        val looper = shadowOf(Looper.getMainLooper())
        // Running up to 500 queued main-looper tasks one at a time plays out the smooth-scroll
        // frames; once the looper is idle, the remaining rounds do nothing.
        repeat(500) { if (!looper.isIdle) looper.runOneTask() }
        // A negative top for the first call row shows that the 50-pixel scroll really moved the
        // list.
        assertTrue(looper.isIdle && calls.getChildAt(0).top < 0)
        for (list in listOf(puts, activity.findViewById<ListView>(R.id.listview_exercise_price))) {
            // Equal first-row tops mean the put and strike lists shifted by exactly the call
            // list's offset.
            assertEquals(calls.getChildAt(0).top, list.getChildAt(0).top)
        }
        // Position 0 with a null view and id 0 stands for a tap on the first call row.
        calls.performItemClick(null, 0, 0)
        waitUntil { true }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btn_chart).performClick()
        // Only the toast's ending is checked, so any prefix before the chart label passes.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("技術線圖"))
    }

    @Test
    fun symbolListShowsTheSymbolsAndFollowsTheirQuotes() {
        val controller = Robolectric.buildActivity(SymbolsActivity::class.java).setup()
        val activity = controller.get()
        // The symbol list lives in a fragment, so the lookup by id waits until a
        // SymbolListFragment has created its view.
        waitUntil { activity.supportFragmentManager.fragments.any { it is SymbolListFragment && it.view != null } }
        val list = activity.findViewById<ListView>(R.id.listview_symbol)
        assertTrue(list.adapter.count > 0)
        // a row is one line: the quote cell has a width and stands right of the name cell
        waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0) as android.view.ViewGroup
        val (name, quote) = row.getChildAt(0) to row.getChildAt(1)
        // A nonzero width, a position right of the name, the same top and the full row height
        // together mean each row is laid out as a single line.
        assertTrue(quote.width > 0 && quote.left >= name.right && quote.top == name.top && quote.height == row.height)

        // the rows the list builds, seen through its adapter
        var built = 0
        val rows = list.adapter as BaseAdapter
        // The wrapper forwards every call to the screen's own adapter. Its getView counts a build
        // only when no convertView is passed, that is, when a row view is newly inflated rather
        // than recycled.
        list.adapter = object : BaseAdapter() {
            // Forwarding the wrapped adapter's change notices keeps the ListView refreshing once
            // the wrapper is installed; without it, quote changes would no longer lay the list out
            // again.
            init { rows.registerDataSetObserver(object : DataSetObserver() { override fun onChanged() = notifyDataSetChanged() }) }
            override fun getCount() = rows.count
            override fun getItem(i: Int) = rows.getItem(i)
            override fun getItemId(i: Int) = rows.getItemId(i)
            override fun getView(i: Int, v: View?, parent: ViewGroup) = rows.getView(i, v, parent).also { if (v == null) built++ }
        }
        waitUntil { list.childCount > 0 }
        // shown holds how many row views the list inflated for its first layout through the
        // wrapper.
        val shown = built

        // a quote packet of the first symbol reaches its row model
        val first = list.adapter.getItem(0) as SymbolViewModel
        // The packet goes straight to the symbol behind the first row model, with price 12.3 and
        // change 0.5.
        first.symbol.processQuoteUpdatePacket(QuoteUpdate().apply { price = "12.3"; updown = "0.5" })
        // Either 12.30 or 12.3 is accepted, so the check doesn't fix how many decimals the model
        // pads to.
        waitUntil { first.price.value == "12.30" || first.price.value == "12.3" }
        assertTrue(first.updown.value!!.contains("0.5"))
        // while the feed runs the list is laid out again and again, with the rows it has
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        // If built still equals shown, every relayout reused the existing row views and inflated
        // none.
        assertEquals(shown, built)

        list.performItemClick(null, 0, 0)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        controller.pause()
    }
}
