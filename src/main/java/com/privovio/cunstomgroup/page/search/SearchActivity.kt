/*
 * Runs the stock search page over SearchViewModel. Each text change switches between the home
 * layout (popular stocks and history) and the result list, and asks the view model to search.
 * Observers fill the three adapters from the view model's LiveData. Tapping a stock records it in
 * history and hands it to IGoToSingleDataPage. With an IAddStock, an add button opens that dialog,
 * which calls back through IAddStockToCustomGroup to add or remove the stock in a group using this
 * page's group list. Any group change sets RESULT_OK for the caller.
 */
package com.privovio.cunstomgroup.page.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.search.SearchStockEntry
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.recyclerview.search.PopularStockAdapter
import com.privovio.cunstomgroup.recyclerview.search.SearchStockAdapter
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.IAddStockToCustomGroup
import com.privovio.cunstomgroup.viewmodel.customGroupErrorMessage
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Stock search: before anything is typed it shows the popular stocks and the member's history;
 * typing lists the matching stocks. A tapped stock goes into the history and opens through
 * [IGoToSingleDataPage]; with an [IAddStock], each row has a button that opens the add-to-group
 * dialog, whose groups this page holds.
 */
class SearchActivity : AppCompatActivity(), IAddStockToCustomGroup {

    companion object {
        /**
         * The request code callers pass to startActivityForResult, as GoToSearchStock does.
         */
        const val REQUEST_CODE = 900
        private const val ARG_POSITION = "custom_group_position"
        private const val ARG_SINGLE_DATA_PAGE = "go_to_single_data_page"
        private const val ARG_STYLE = "search_view_style"
        private const val ARG_ADD_STOCK = "add_stock"
        private const val ARG_EXCLUDE_LIST = "exclude_list"
        private const val ADD_DIALOG_TAG = "AddStockDialogFragment"

        /**
         * [customGroupPosition] is the group page the search was opened from (-1: none); stocks in
         * [excludeList] are never listed; without [iAddStock] the rows have no add button.
         */
        fun createIntent(
            context: Context,
            customGroupPosition: Int,
            iGoToSingleDataPage: IGoToSingleDataPage,
            searchViewStyle: SearchViewStyle = SearchViewStyle(),
            iAddStock: IAddStock? = null,
            excludeList: ArrayList<String> = arrayListOf()
        ): Intent = Intent(context, SearchActivity::class.java).apply {
            putExtra(ARG_POSITION, customGroupPosition)
            putExtra(ARG_SINGLE_DATA_PAGE, iGoToSingleDataPage)
            putExtra(ARG_STYLE, searchViewStyle)
            // A null iAddStock is stored as a null extra, so onCreate reads it back as null and no
            // add buttons appear.
            putExtra(ARG_ADD_STOCK, iAddStock)
            putStringArrayListExtra(ARG_EXCLUDE_LIST, excludeList)
        }
    }

    private val viewModel: SearchViewModel by viewModel()

    /**
     * The group page the search was opened from, passed on to the add dialog; -1 when there is
     * none.
     */
    private var position = -1
    private lateinit var goToSingleDataPage: IGoToSingleDataPage
    private lateinit var style: SearchViewStyle
    private var iAddStock: IAddStock? = null
    private var excludeList: List<String> = emptyList()

    private lateinit var searchEditText: EditText
    private lateinit var homeLayout: View
    private lateinit var resultLayout: View
    private lateinit var emptyTextView: TextView
    private lateinit var resultAdapter: SearchStockAdapter
    private lateinit var historyAdapter: SearchStockAdapter
    private lateinit var popularAdapter: PopularStockAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customgroup_search)
        position = intent.getIntExtra(ARG_POSITION, -1)
        // Required: a launch without it throws here, while the style falls back to defaults
        // instead.
        goToSingleDataPage = intent.getParcelableExtra(ARG_SINGLE_DATA_PAGE)!!
        style = intent.getParcelableExtra(ARG_STYLE) ?: SearchViewStyle()
        iAddStock = intent.getParcelableExtra(ARG_ADD_STOCK)
        // A missing list becomes empty, so nothing is excluded.
        excludeList = intent.getStringArrayListExtra(ARG_EXCLUDE_LIST).orEmpty()

        setViews()
        observe()
    }

    private fun color(id: Int) = ContextCompat.getColor(this, id)

    private fun setViews() {
        findViewById<View>(R.id.search_root).setBackgroundColor(color(style.searchViewBackgroundColor))
        searchEditText = findViewById(R.id.search_editText)
        homeLayout = findViewById(R.id.search_home_layout)
        resultLayout = findViewById(R.id.search_result_layout)
        emptyTextView = findViewById(R.id.search_empty_textView)

        style.searchEditTextStyle.let {
            searchEditText.setBackgroundColor(color(it.editTextBackgroundColor))
            searchEditText.setHintTextColor(color(it.editTextHintTextAppearance))
            searchEditText.setTextColor(color(it.editTextTextAppearance))
        }
        findViewById<TextView>(R.id.search_result_title_textView).setTextColor(color(style.searchViewResultTitleTextAppearance))
        findViewById<View>(R.id.search_popular_layout).setBackgroundColor(color(style.popularStockBackground))
        findViewById<TextView>(R.id.search_popular_title_textView).setTextColor(color(style.popularStockNameTextAppearance))
        findViewById<View>(R.id.search_history_layout).setBackgroundColor(color(style.historyBackgroundColor))
        findViewById<TextView>(R.id.search_history_title_textView).setTextColor(color(style.historyTitleTextAppearance))
        findViewById<TextView>(R.id.search_history_clear_textView).apply {
            setTextColor(color(style.historyCleanIconColor))
            setOnClickListener { viewModel.clearHistory() }
        }

        // Results and history use the same adapter type and handlers. They differ only in colours
        // and in the isFromHistory flag given to the add dialog. The boolean turns the add button
        // on only when an IAddStock was passed.
        resultAdapter = SearchStockAdapter(
            style.searchResultCellStyle.run {
                SearchStockAdapter.CellColors(cellDividerLineColor, stockNameTextAppearance, stockCodeTextAppearance, stockCellCleanButtonIconColor)
            },
            iAddStock != null,
            onClick = { openStock(it) },
            onAdd = { showAddDialog(it, isFromHistory = false) }
        )
        historyAdapter = SearchStockAdapter(
            style.historyCellStyle.run {
                SearchStockAdapter.CellColors(cellDividerLineColor, stockNameTextAppearance, stockCodeTextAppearance, historyCellCleanIconColor)
            },
            iAddStock != null,
            onClick = { openStock(it) },
            onAdd = { showAddDialog(it, isFromHistory = true) }
        )
        popularAdapter = PopularStockAdapter(style.popularStockCellStyle) { openStock(it) }

        findViewById<RecyclerView>(R.id.search_result_recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = resultAdapter
        }
        findViewById<RecyclerView>(R.id.search_history_recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = historyAdapter
        }
        findViewById<RecyclerView>(R.id.search_popular_recyclerView).apply {
            // Popular stocks are laid out three per row.
            layoutManager = GridLayoutManager(this@SearchActivity, 3)
            adapter = popularAdapter
        }

        // Fires on every edit, including the clear button's setText(""), which returns to the home
        // layout. A blank keyword such as "  " also shows the home layout but is still sent to
        // search.
        searchEditText.doAfterTextChanged { text ->
            val keyword = text?.toString().orEmpty()
            showResult(keyword.isNotBlank())
            viewModel.search(keyword, excludeList)
        }
        findViewById<View>(R.id.search_clear_textView).setOnClickListener { searchEditText.setText("") }
        findViewById<View>(R.id.search_cancel_textView).setOnClickListener { finish() }
        // Starts on the home layout, before anything is typed.
        showResult(false)
    }

    private fun observe() {
        viewModel.popularStocks.observe(this) { list ->
            popularAdapter.submit(list.filter { it.commKey !in excludeList })
        }
        viewModel.history.observe(this) { list ->
            historyAdapter.submit(list.filter { it.commKey !in excludeList })
        }
        viewModel.searchResult.observe(this) { list ->
            resultAdapter.submit(list)
            // The empty text appears only when a non-blank keyword finds nothing, so a blank field
            // never shows it.
            emptyTextView.visibility =
                if (list.isEmpty() && searchEditText.text.isNotBlank()) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(this) { error ->
            Toast.makeText(this, customGroupErrorMessage(error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showResult(isShown: Boolean) {
        resultLayout.visibility = if (isShown) View.VISIBLE else View.GONE
        homeLayout.visibility = if (isShown) View.GONE else View.VISIBLE
    }

    private fun openStock(entry: SearchStockEntry) {
        // The stock is recorded in history before the single-data page opens.
        viewModel.addHistory(entry)
        goToSingleDataPage.onClick(this, entry.commKey, entry.commName)
    }

    private fun showAddDialog(entry: SearchStockEntry, isFromHistory: Boolean) {
        // Without an IAddStock the adapters have no add button; the early return covers any other
        // call.
        val addStock = iAddStock ?: return
        // The row's marketType string is turned back into a MarketType; anything other than the
        // two known codes becomes Unknown.
        addStock.getAddStockDialogFragment(
            isFromHistory,
            entry.commKey,
            entry.commName,
            viewModel.language,
            MarketType.of(entry.marketType),
            position
        ).show(supportFragmentManager, ADD_DIALOG_TAG)
    }

    override fun addEntryToCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Adding to a group also writes history, rebuilding the entry from the dialog's values
        // with marketType.code, and marks the result OK.
        viewModel.addStockInGroup(docNo, commKey)
        viewModel.addHistory(SearchStockEntry(commKey, commName, marketType.code))
        setResult(RESULT_OK)
    }

    /**
     * The dialog reads the groups from here; before the view model has loaded them, it gets an
     * empty list.
     */
    override fun getCustomGroupData(): List<CustomGroupData> = viewModel.groupData.value.orEmpty()

    override fun removeEntryFromCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Removal leaves history unchanged, unlike adding, and also sets RESULT_OK.
        viewModel.deleteStockInGroup(docNo, commKey)
        setResult(RESULT_OK)
    }
}
