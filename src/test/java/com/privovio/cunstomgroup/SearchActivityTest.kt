/*
 * Opens SearchActivity two ways: through SearchPageHelper, as the watch list does, and through
 * SearchIntentFactory, as the forum's stock picker does. It checks results, the add-to-group
 * dialog, the history list and the picked result. Each test starts Koin before opening. In
 * watch-list mode a result has an add control that opens AddStockDialogFragment, with one checkbox
 * per group. Tapping a group row there toggles the stock in that group on the server. In picker
 * mode the add control is hidden, the index is left out, and tapping a result finishes the
 * activity with the stock's key and name.
 */
package com.privovio.cunstomgroup

import android.app.Activity
import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.model.customgeoup.search.SearchPageHelper
import com.privovio.cunstomgroup.CustomGroupTestSupport.app
import com.privovio.cunstomgroup.CustomGroupTestSupport.row
import com.privovio.cunstomgroup.CustomGroupTestSupport.serverGroups
import com.privovio.cunstomgroup.CustomGroupTestSupport.waitUntil
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.SearchStockEntry
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.stockauthorityforum.factory.SearchIntentFactory
import com.privovio.stockauthorityforum.model.interfaceimpl.StockTagSingleDataPage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stock search, its quick add to a group, and picking a stock (forum stock tags). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opened as the app's watch list opens it (with the add dialog), or as the forum's stock tag picker does. */
    private fun open(withAdd: Boolean): SearchActivity {
        // withAdd picks the entry point: the watch-list intent or the picker intent.
        val intent = if (withAdd) SearchPageHelper.createSearchActivityIntent(app)
        else SearchIntentFactory.createIntent(app, null, StockTagSingleDataPage())
        // setup creates and resumes the activity, so its views can be looked up at once.
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for at least one result, so a keyword with no matches fails the wait instead of
     * returning an empty list.
     */
    private fun SearchActivity.type(keyword: String): RecyclerView {
        findViewById<EditText>(R.id.search_editText).setText(keyword)
        val results = findViewById<RecyclerView>(R.id.search_result_recyclerView)
        waitUntil { results.adapter!!.itemCount > 0 }
        return results
    }

    @Test
    fun searching2330ListsItAndTheAddDialogPutsItInAnotherGroup() {
        val koin = CustomGroupTestSupport.start()
        val activity = open(withAdd = true)
        val results = activity.type("2330")
        // Exactly one stock matches 2330.
        assertEquals(1, results.adapter!!.itemCount)
        assertEquals("台積電", results.row(0).findViewById<TextView>(R.id.search_stock_name_textView).text)

        results.row(0).findViewById<TextView>(R.id.search_stock_add_textView).performClick()
        // The dialog's view exists only after the fragment has been added, hence the wait on its
        // view.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("AddStockDialogFragment")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddStockDialogFragment") as DialogFragment
        val groups = dialog.requireView().findViewById<RecyclerView>(R.id.add_stock_group_recyclerView)
        // One row per group in server order: Chips, then Shipping.
        assertEquals(2, groups.adapter!!.itemCount)
        // "Chips" holds 2330 already; "Shipping" does not.
        assertTrue(groups.row(0).findViewById<CheckBox>(R.id.add_stock_group_checkBox).isChecked)
        assertFalse(groups.row(1).findViewById<CheckBox>(R.id.add_stock_group_checkBox).isChecked)

        // Tapping the Shipping row appends 2330 to that group and checks its box.
        groups.row(1).performClick()
        waitUntil { "2330" in serverGroups(koin)[1].second }
        assertEquals(listOf("2603", "2330"), serverGroups(koin)[1].second)
        assertTrue(groups.row(1).findViewById<CheckBox>(R.id.add_stock_group_checkBox).isChecked)

        // Tapping it again takes it out.
        groups.row(0).performClick()
        // Tapping Chips, which already held 2330, removes it and leaves only 2454.
        waitUntil { "2330" !in serverGroups(koin)[0].second }
        assertEquals(listOf("2454"), serverGroups(koin)[0].second)
    }

    @Test
    fun anIndexInTheHistoryIsNotListedWhereIndexesAreExcluded() {
        val koin = CustomGroupTestSupport.start()
        // History is written through the Koin ISearchProvider before the activity opens, so the
        // history list shows it at once.
        runBlocking {
            koin.get<ISearchProvider>().addHistory(SearchStockEntry("TWA00", "加權指數", "上市"))
            koin.get<ISearchProvider>().addHistory(SearchStockEntry("2603", "長榮", "上市"))
        }
        val activity = open(withAdd = false)
        val history = activity.findViewById<RecyclerView>(R.id.search_history_recyclerView)
        waitUntil { history.adapter!!.itemCount > 0 }
        // Only 2603 is listed. The index TWA00, though in the history, is filtered out in picker
        // mode.
        assertEquals(1, history.adapter!!.itemCount)
        assertEquals("長榮", history.row(0).findViewById<TextView>(R.id.search_stock_name_textView).text)
    }

    @Test
    fun pickingAResultAnswersItAndKeepsItInTheHistoryWhileIndexesAreNeverListed() {
        val koin = CustomGroupTestSupport.start()
        val activity = open(withAdd = false)
        // Only the index TWA00 matches "TW", and it is excluded.
        activity.findViewById<EditText>(R.id.search_editText).setText("TW")
        val empty = activity.findViewById<TextView>(R.id.search_empty_textView)
        // A search with no listed result shows search_empty_textView.
        waitUntil { empty.visibility == android.view.View.VISIBLE }
        val results = activity.findViewById<RecyclerView>(R.id.search_result_recyclerView)
        assertEquals(0, results.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.search_editText).setText("長榮")
        waitUntil { results.adapter!!.itemCount == 1 }
        val row = results.row(0)
        // The add control is GONE in picker mode.
        assertEquals(android.view.View.GONE, row.findViewById<TextView>(R.id.search_stock_add_textView).visibility)

        row.performClick()
        // Picking a result finishes the activity with RESULT_OK and puts the key and name under
        // pick_stock_id_key and pick_stock_name_key.
        waitUntil { activity.isFinishing }
        val answer = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2603", answer.getStringExtra("pick_stock_id_key"))
        assertEquals("長榮", answer.getStringExtra("pick_stock_name_key"))
        // History is polled rather than read once, since the write can land after the activity
        // finishes.
        waitUntil { runBlocking { koin.get<ISearchProvider>().getHistory() }.isNotEmpty() }
        assertEquals(listOf("2603"), runBlocking { koin.get<ISearchProvider>().getHistory() }.map { it.commKey })
    }
}
