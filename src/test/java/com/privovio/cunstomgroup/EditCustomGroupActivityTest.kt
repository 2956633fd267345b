/*
 * Opens EditCustomGroupActivity through createIntent with a full view style, a transfer-dialog
 * factory and a stock-search target. The tests then drive the editor by clicks and adapter calls
 * and check the member's server groups after each step. The member starts with Chips holding 2330
 * and 2454, and Shipping holding 2603. Each test starts Koin before open, and open waits until the
 * stock ViewPager has one page per group. Group edits go through edit_group_recyclerView rows and
 * the drag callbacks of EditGroupAdapter. Stock edits go through the first group's page fragment
 * and the transfer dialog it shows.
 */
package com.privovio.cunstomgroup

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.cunstomgroup.CustomGroupTestSupport.app
import com.privovio.cunstomgroup.CustomGroupTestSupport.row
import com.privovio.cunstomgroup.CustomGroupTestSupport.serverGroups
import com.privovio.cunstomgroup.CustomGroupTestSupport.waitUntil
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.page.edit.EditCustomGroupActivity
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment
import com.privovio.cunstomgroup.page.edit.GoToSearchStock
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupAdapter
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.TabLayoutStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferCellStyle
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferDialogViewStyle
import com.privovio.stockauthorityforum.model.interfaceimpl.StockTagSingleDataPage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The group editor, opened with the arguments the app's EditCustomGroupHelper gives. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditCustomGroupActivityTest {

    @After
    fun tearDown() {
        // Clears the global Koin so the next test's start builds new modules and new server data.
        stopKoin()
    }

    /**
     * The position argument picks the group page shown first. The wait ends once there are two
     * pages, one per group.
     */
    private fun open(position: Int): EditCustomGroupActivity {
        // The same tab style serves both tab layouts.
        val tabs = TabLayoutStyle(android.R.color.white, android.R.color.darker_gray, android.R.color.transparent, R.color.colorLightPurple)
        val style = EditCustomGroupViewStyle(
            statusBarColor = android.R.color.black,
            toolbarTitleTextColor = android.R.color.white,
            editAddStockTabLayoutStyle = tabs,
            editGroupTabLayoutStyle = tabs,
            toolbarSearchStockButtonStyle = ButtonStyleSetting(),
            toolbarCancelEditGroupButtonStyle = ButtonStyleSetting(),
            editStockCellStyle = EditCustomGroupStockCellStyle(
                android.R.color.background_dark, android.R.color.white, R.color.edit_custom_group_divide_line_color
            ),
            editGroupCellStyle = EditCustomGroupGroupCellStyle(
                android.R.color.background_dark, android.R.color.white, R.color.edit_custom_group_divide_line_color,
                ButtonStyleSetting()
            )
        )
        // Arguments follow the order createIntent takes: context, starting position, style,
        // transfer-dialog factory, and search target.
        val intent = EditCustomGroupActivity.createIntent(
            app, position, style,
            TransferEntryDialogFragment.Factory(TransferDialogViewStyle(TransferCellStyle(backgroundColor = android.R.color.white))),
            GoToSearchStock(null, null, StockTagSingleDataPage(), arrayListOf("TWA00", "TWC00"))
        )
        // setup takes the activity through create, start and resume, so its views exist when it
        // returns.
        val activity = Robolectric.buildActivity(EditCustomGroupActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<ViewPager>(R.id.edit_stock_viewPager).adapter!!.count == 2 }
        return activity
    }

    @Test
    fun renamingAddingDeletingAndReorderingGroupsPersist() {
        val koin = CustomGroupTestSupport.start()
        val activity = open(position = 1)
        // Opening at position 1 shows the second group's page.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.edit_stock_viewPager).currentItem)
        // Selecting the second tab switches to group editing, whose list is
        // edit_group_recyclerView.
        activity.findViewById<TabLayout>(R.id.edit_mode_tabLayout).getTabAt(1)!!.select()
        val list = activity.findViewById<RecyclerView>(R.id.edit_group_recyclerView)

        // Tapping the rename area turns row 0 into an editable name. The text field and the
        // complete button are looked up on the row after that tap.
        list.row(0).findViewById<View>(R.id.rename_touch_view).performClick()
        list.row(0).findViewById<EditText>(R.id.edit_group_name_editText).setText("Semis")
        list.row(0).findViewById<Button>(R.id.edit_group_name_complete_button).performClick()
        // Completing the rename reaches the server's first group.
        waitUntil { serverGroups(koin)[0].first == "Semis" }

        val adapter = list.adapter as EditGroupAdapter
        // Calls the adapter in the order a drag does, a move and then a drag end. After that the
        // server lists Shipping first.
        adapter.onItemMoved(0, 1)
        adapter.onItemDragOut()
        waitUntil { serverGroups(koin).map { it.first } == listOf("Shipping", "Semis") }

        // The add button appends an editable row at index 2, after the two existing groups.
        activity.findViewById<View>(R.id.edit_add_group_button).performClick()
        list.row(2).findViewById<EditText>(R.id.edit_group_name_editText).setText("AI")
        list.row(2).findViewById<Button>(R.id.edit_group_name_complete_button).performClick()
        waitUntil { serverGroups(koin).size == 3 }
        // Waits until the new group is shown as a normal row with a name text instead of the
        // editor.
        waitUntil { list.adapter!!.itemCount == 3 && list.row(2).findViewById<TextView>(R.id.group_name_textView) != null }

        // After the move, row 0 is Shipping. Deleting it asks for confirmation in an AlertDialog,
        // and the positive button confirms.
        list.row(0).findViewById<View>(R.id.delete_touch_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { serverGroups(koin).size == 2 }

        // A new fetch from the server gives the groups as they were left.
        val fetched = runBlocking { CustomGroupApi(customGroupWeb = koin.get<CustomGroupWeb>()).getCustomGroups() }.getOrThrow()
        // Semis keeps 2330 and 2454 through the rename and the reorder, and the added group has no
        // stocks.
        assertEquals(listOf("Semis" to listOf("2330", "2454"), "AI" to emptyList<String>()), fetched.map { it.docName to it.stockList })
    }

    @Test
    fun renamingARowAfterADragRenamesThatRow() {
        val koin = CustomGroupTestSupport.start()
        val activity = open(position = 0)
        activity.findViewById<TabLayout>(R.id.edit_mode_tabLayout).getTabAt(1)!!.select()
        val list = activity.findViewById<RecyclerView>(R.id.edit_group_recyclerView)
        // Lays the list out once so its rows exist before the move.
        list.row(0)
        val adapter = list.adapter as EditGroupAdapter
        // Moves Chips below Shipping, with the same move and drag-end order as a real drag.
        adapter.onItemMoved(0, 1)
        adapter.onItemDragOut()
        waitUntil { serverGroups(koin).map { it.first } == listOf("Shipping", "Chips") }

        // Row 0 now shows Shipping. The rename must reach that group, not the one that held index
        // 0 before the drag.
        list.row(0).findViewById<View>(R.id.rename_touch_view).performClick()
        list.row(0).findViewById<EditText>(R.id.edit_group_name_editText).setText("Boats")
        list.row(0).findViewById<Button>(R.id.edit_group_name_complete_button).performClick()
        waitUntil { serverGroups(koin).map { it.first } == listOf("Boats", "Chips") }
    }

    @Test
    fun aStockIsMovedToAnotherGroupThenRemoved() {
        val koin = CustomGroupTestSupport.start()
        val activity = open(position = 0)
        // Picks the page fragment by its position argument, because more than one page fragment
        // can be in the fragment manager.
        val page = activity.supportFragmentManager.fragments
            .filterIsInstance<EditCustomGroupSingleListPageFragment>()
            .first { it.requireArguments().getInt("position") == 0 }
        val stocks = page.requireView().findViewById<RecyclerView>(R.id.edit_stock_recyclerView)
        waitUntil { stocks.adapter!!.itemCount == 2 }
        // Rows follow the group's stock order, with names taken from the key map, so 2330 comes
        // first.
        assertEquals("台積電", stocks.row(0).findViewById<TextView>(R.id.edit_stock_name_textView).text)

        // The transfer control shows the dialog under the tag TransferEntryDialogFragment. Its
        // view exists only after the fragment transaction runs, hence the wait.
        stocks.row(0).findViewById<View>(R.id.edit_stock_transfer_textView).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("TransferEntryDialogFragment")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("TransferEntryDialogFragment") as DialogFragment
        val targets = dialog.requireView().findViewById<RecyclerView>(R.id.transfer_group_recyclerView)
        // The dialog lists only the other group, Shipping.
        assertEquals(1, targets.adapter!!.itemCount)
        assertEquals("Shipping", targets.row(0).findViewById<TextView>(R.id.transfer_group_name_textView).text)
        targets.row(0).performClick()
        // The move removes 2330 from Chips and appends it to Shipping.
        waitUntil { serverGroups(koin) == listOf("Chips" to listOf("2454"), "Shipping" to listOf("2603", "2330")) }

        waitUntil { stocks.adapter!!.itemCount == 1 }
        // Deleting the last stock empties the group on the server and makes the page show its
        // empty-state text.
        stocks.row(0).findViewById<View>(R.id.edit_stock_delete_textView).performClick()
        waitUntil { serverGroups(koin)[0].second.isEmpty() }
        waitUntil { page.requireView().findViewById<View>(R.id.edit_stock_empty_textView).visibility == View.VISIBLE }
    }
}
