/*
 * Shows stock rows for either search results or history, each with a name, a code, a divider and
 * an optional add button. The caller picks the colours through CellColors and sets showAdd to
 * decide whether the add button appears; both stay fixed for the adapter's life. submit swaps the
 * whole list. bind colours each row and wires two separate callbacks, one for the row and one for
 * the add button.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.search.SearchStockEntry

/**
 * Rows of stocks (search results or history): a tap on the row opens the stock, a tap on the add
 * button (shown only when [showAdd]) adds it to a group.
 */
class SearchStockAdapter(
    private val colors: CellColors,
    private val showAdd: Boolean,
    private val onClick: (SearchStockEntry) -> Unit,
    private val onAdd: (SearchStockEntry) -> Unit
) : RecyclerView.Adapter<SearchStockAdapter.ViewHolder>() {

    /** Colour resource ids of a row. */
    data class CellColors(
        @ColorRes val dividerColor: Int,
        @ColorRes val nameColor: Int,
        @ColorRes val codeColor: Int,
        @ColorRes val addColor: Int
    )

    /**
     * Holds the rows currently shown; only submit changes it.
     */
    private val items = mutableListOf<SearchStockEntry>()

    /**
     * Replaces every row and redraws all of them, with no diffing.
     */
    fun submit(list: List<SearchStockEntry>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customgroup_search_stock, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.search_stock_name_textView)
        private val code = view.findViewById<TextView>(R.id.search_stock_code_textView)
        private val add = view.findViewById<TextView>(R.id.search_stock_add_textView)
        private val divider = view.findViewById<View>(R.id.search_stock_divider_view)

        fun bind(entry: SearchStockEntry) {
            val context = itemView.context
            name.text = entry.commName
            code.text = entry.commKey
            name.setTextColor(ContextCompat.getColor(context, colors.nameColor))
            code.setTextColor(ContextCompat.getColor(context, colors.codeColor))
            add.setTextColor(ContextCompat.getColor(context, colors.addColor))
            divider.setBackgroundColor(ContextCompat.getColor(context, colors.dividerColor))
            // GONE also removes the button from the row's layout, so the name and code get its
            // space when showAdd is false.
            add.visibility = if (showAdd) View.VISIBLE else View.GONE
            // The add button has its own listener, so a tap on it triggers onAdd and not the row's
            // onClick.
            add.setOnClickListener { onAdd(entry) }
            itemView.setOnClickListener { onClick(entry) }
        }
    }
}
