package com.lorvono.android.finance.component

import android.app.Application
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvono.android.finance.component.page.OptionsTQuoteActivity
import com.lorvono.android.finance.component.page.SymbolsActivity
import com.lorvono.android.finance.component.utils.StorageCacheManager
import com.lorvono.android.finance.component.view.symbols.SymbolListFragment
import com.lorvono.android.finance.component.vm.SymbolViewModel
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Lib jobs 1.8 and 1.9: the options T-quote screen and the symbol list screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class QuoteListsTest {

    @Before
    fun setUp() {
        StorageCacheManager.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun tQuoteListsCallsAndPutsAndATapOpensTheActionSheet() {
        val activity = Robolectric.buildActivity(OptionsTQuoteActivity::class.java).setup().get()
        waitUntil { activity.findViewById<ListView?>(R.id.listview_call)?.adapter != null }
        val calls = activity.findViewById<ListView>(R.id.listview_call)
        val puts = activity.findViewById<ListView>(R.id.listview_put)
        assertTrue(calls.adapter.count > 0)
        assertTrue(puts.adapter.count == calls.adapter.count)
        calls.performItemClick(null, 0, 0)
        waitUntil { true }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btn_chart).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("技術線圖"))
    }

    @Test
    fun symbolListFollowsTheFakeQuotes() {
        val controller = Robolectric.buildActivity(SymbolsActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SymbolListFragment && it.view != null } }
        val list = activity.findViewById<ListView>(R.id.listview_symbol)
        val names = activity.findViewById<ListView>(R.id.listview_name)
        assertTrue(names.adapter.count > 0)
        val first = list.adapter.getItem(0) as SymbolViewModel
        // the quotes start one second after resume and arrive from worker threads
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitUntil { first.price.value != "-" }
        assertNotEquals("-", first.price.value)
        names.performItemClick(null, 0, 0)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        controller.pause()
    }
}
