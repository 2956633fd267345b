/*
 * Hosts the group editor and routes its events to EditCustomGroupViewModel. Each groupData
 * emission refills both the per-group stock pager and the group list, and callbacks from group
 * rows (through IUpdateGroup) become view-model calls. createIntent must set the launch extras,
 * because onCreate asserts three of them as non-null. A mode tab switches between the stock pages
 * and the group list. Switching to the stock tab drops any unfinished name edit, and coming back
 * from the search page refetches the groups.
 */
package com.privovio.cunstomgroup.page.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.pageadapter.EditCustomGroupStockListPagerAdapter
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupAdapter
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupEntry
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.TabLayoutStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The group editor. The "stocks" tab has a page per group (remove, reorder, move stocks); the
 * "groups" tab lists the groups (rename, delete, add, reorder). The toolbar opens the stock search.
 */
class EditCustomGroupActivity : AppCompatActivity(), IUpdateGroup {

    /**
     * Extra keys and tab indexes. TAB_STOCK and TAB_GROUP are also the positions the tabs are
     * added at, and onTabSelected compares against them.
     */
    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_STYLE = "edit_view_style"
        private const val ARG_TRANSFER = "transfer_stock"
        private const val ARG_SEARCH = "search_stock"
        private const val TAB_STOCK = 0
        private const val TAB_GROUP = 1

        /** [position] is the group page shown first (-1: the first). */
        fun createIntent(
            context: Context,
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iTransferStock: ITransferStock,
            iSearchStock: ISearchStock
        ): Intent = Intent(context, EditCustomGroupActivity::class.java).apply {
            putExtra(ARG_POSITION, position)
            // Style, transfer and search objects travel as Parcelable extras, so each
            // implementation passed in must be able to parcel itself.
            putExtra(ARG_STYLE, editViewStyle)
            putExtra(ARG_TRANSFER, iTransferStock)
            putExtra(ARG_SEARCH, iSearchStock)
        }
    }

    /**
     * Scoped to this activity by Koin; the stock-page fragments reach the same instance through
     * sharedViewModel.
     */
    private val viewModel: EditCustomGroupViewModel by viewModel()

    private lateinit var style: EditCustomGroupViewStyle
    private lateinit var searchStock: ISearchStock
    /**
     * Used once: onGroups jumps to this page on the first non-empty group list and then resets it
     * to -1, so later refreshes keep the page the user is on.
     */
    private var startPosition = -1

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: EditCustomGroupStockListPagerAdapter
    private lateinit var groupAdapter: EditGroupAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var cancelButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customgroup_edit)
        // These extras are required; a launch not built by createIntent throws a
        // NullPointerException here.
        style = intent.getParcelableExtra(ARG_STYLE)!!
        searchStock = intent.getParcelableExtra(ARG_SEARCH)!!
        startPosition = intent.getIntExtra(ARG_POSITION, -1)
        val transferStock: ITransferStock = intent.getParcelableExtra(ARG_TRANSFER)!!

        window.statusBarColor = ContextCompat.getColor(this, style.statusBarColor)
        findViewById<TextView>(R.id.edit_title_textView).setTextColor(ContextCompat.getColor(this, style.toolbarTitleTextColor))
        findViewById<View>(R.id.edit_back_textView).setOnClickListener { finish() }
        findViewById<Button>(R.id.edit_search_button).apply {
            styleButton(this, style.toolbarSearchStockButtonStyle)
            // The pager's current page goes along as the group position, so the search knows which
            // group page opened it.
            setOnClickListener { searchStock.goToSearch(viewPager.currentItem, this@EditCustomGroupActivity) }
        }
        cancelButton = findViewById<Button>(R.id.edit_cancel_button).apply {
            styleButton(this, style.toolbarCancelEditGroupButtonStyle)
            setOnClickListener { cancelGroupEdit() }
        }

        // The pager adapter and group adapter are created before the groupData observer below,
        // because onGroups writes into both.
        setStockPages(transferStock)
        setGroupList()
        setModeTabs()

        // If the view model already holds a group list, LiveData delivers it on observe and the
        // pages fill at once.
        viewModel.groupData.observe(this) { groups -> onGroups(groups) }
        viewModel.message.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the search page, where stocks may have been added.
        viewModel.fetch()
    }

    override fun finish() {
        // Every exit through finish, including the back text, reports RESULT_OK to the caller.
        setResult(RESULT_OK)
        super.finish()
    }

    private fun styleButton(button: Button, buttonStyle: ButtonStyleSetting) {
        ButtonStyleSetting.setBackground(
            button, buttonStyle,
            R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,
            R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,
            R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background
        )
        ButtonStyleSetting.setText(button, buttonStyle)
    }

    private fun setModeTabs() {
        val stockLayout = findViewById<View>(R.id.edit_stock_layout)
        val groupLayout = findViewById<View>(R.id.edit_group_layout)
        findViewById<TabLayout>(R.id.edit_mode_tabLayout).apply {
            TabLayoutStyle.appendStyleToView(this, style.editGroupTabLayoutStyle)
            // The stock tab is added already selected, before the listener is attached, so
            // onTabSelected is not called for it; the visibilities are therefore set by hand at
            // the end.
            addTab(newTab().setText(R.string.customgroup_edit_tab_stock), TAB_STOCK, true)
            addTab(newTab().setText(R.string.customgroup_edit_tab_group), TAB_GROUP, false)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val isStock = tab.position == TAB_STOCK
                    stockLayout.visibility = if (isStock) View.VISIBLE else View.GONE
                    groupLayout.visibility = if (isStock) View.GONE else View.VISIBLE
                    // Going back to the stock pages drops an open rename or new group in the list.
                    if (isStock) cancelGroupEdit()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        stockLayout.visibility = View.VISIBLE
        groupLayout.visibility = View.GONE
    }

    private fun setStockPages(transferStock: ITransferStock) {
        viewPager = findViewById(R.id.edit_stock_viewPager)
        // The pager starts with no pages; onGroups supplies the groups, one page per group.
        pagerAdapter = EditCustomGroupStockListPagerAdapter(supportFragmentManager, mutableListOf(), style, transferStock)
        viewPager.adapter = pagerAdapter
        findViewById<TabLayout>(R.id.edit_group_page_tabLayout).apply {
            TabLayoutStyle.appendStyleToView(this, style.editAddStockTabLayoutStyle)
            tabMode = TabLayout.MODE_SCROLLABLE
            // setupWithViewPager builds the group tabs from the adapter's page titles and keeps
            // them in step with the pager.
            setupWithViewPager(viewPager)
        }
    }

    private fun setGroupList() {
        groupAdapter = EditGroupAdapter(mutableListOf(), this, style.editGroupCellStyle)
        val recyclerView = findViewById<RecyclerView>(R.id.edit_group_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = groupAdapter
        // Vertical drags only, and 0 swipe directions, so rows cannot be swiped away.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            // Long-press dragging is off, so a drag starts only when a row calls startDrag.
            override fun isLongPressDragEnabled(): Boolean = false

            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // onMove fires at each step where a dragged row passes another; the adapter moves
                // its list as it goes, and returning true lets the move show.
                groupAdapter.onItemMoved(from.adapterPosition, to.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(rv, viewHolder)
                // The adapter gets one call when the drag ends, unlike the per-step onItemMoved
                // calls.
                groupAdapter.onItemDragOut()
            }
        })
        itemTouchHelper.attachToRecyclerView(recyclerView)
        findViewById<View>(R.id.edit_add_group_button).setOnClickListener {
            // The new row needs the cancel button, and the list scrolls to its last row.
            cancelButton.visibility = View.VISIBLE
            groupAdapter.onGroupAdd()
            recyclerView.scrollToPosition(groupAdapter.itemCount - 1)
        }
        // Hidden until an edit starts.
        cancelButton.visibility = View.GONE
    }

    private fun onGroups(groups: List<CustomGroupData>) {
        // Both views are rebuilt from the same list, so pager page i and group row i are the same
        // group.
        pagerAdapter.onListChange(groups)
        groupAdapter.onListChange(groups.map { EditGroupEntry(it.docNo, it.docName) })
        if (startPosition >= 0 && groups.isNotEmpty()) {
            // coerceAtMost keeps the saved position inside the list: with 3 groups and
            // startPosition 5, page 2 is shown. A value of -1 skips this and leaves the pager on
            // page 0.
            viewPager.currentItem = startPosition.coerceAtMost(groups.size - 1)
            startPosition = -1
        }
    }

    /** Drops a rename or a new group not yet done. */
    private fun cancelGroupEdit() {
        // The list is rebuilt from the view model's last groups, which wipes any local rename or
        // new row; if no list has arrived yet, nothing is reset.
        endEdit()
        viewModel.groupData.value?.let { groups ->
            groupAdapter.onListChange(groups.map { EditGroupEntry(it.docNo, it.docName) })
        }
    }

    override fun deleteGroup(docNo: String, name: String) {
        // Deletion waits for confirmation; the negative button only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.customgroup_delete_group_message, name))
            .setPositiveButton(R.string.customgroup_confirm) { _, _ -> viewModel.deleteGroup(docNo) }
            .setNegativeButton(R.string.customgroup_cancel, null)
            .show()
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun startEdit(editText: EditText) {
        // as? yields null when the service is not an InputMethodManager, and then no keyboard is
        // shown.
        cancelButton.visibility = View.VISIBLE
        editText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun endEdit() {
        // The window's token is used, so the keyboard hides whichever view holds focus.
        cancelButton.visibility = View.GONE
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun renameGroup(docNo: String, name: String) {
        viewModel.renameGroup(docNo, name)
    }

    override fun addGroup(name: String) {
        viewModel.addGroup(name)
    }

    override fun sortGroup(docNoList: List<String>) {
        viewModel.sortGroup(docNoList)
    }
}
