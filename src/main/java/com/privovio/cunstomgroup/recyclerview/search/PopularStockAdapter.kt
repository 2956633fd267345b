/*
 * Shows the popular stocks as tappable chips coloured by a PopularStockCellStyle. submit replaces
 * the whole list and redraws it. Each bind sets a chip's text and colours and reports the tapped
 * entry through onClick.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.search.SearchStockEntry
import com.privovio.cunstomgroup.stylesetting.search.PopularStockCellStyle

/** The popular stocks as chips; a tap opens the stock. */
class PopularStockAdapter(
    private val style: PopularStockCellStyle,
    private val onClick: (SearchStockEntry) -> Unit
) : RecyclerView.Adapter<PopularStockAdapter.ViewHolder>() {

    private val items = mutableListOf<SearchStockEntry>()

    fun submit(list: List<SearchStockEntry>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customgroup_popular_stock, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = items[position]
        holder.text.text = entry.commName
        // popularStockCellTextAppearance is resolved with getColor, so it must hold a colour
        // resource id.
        holder.text.setTextColor(ContextCompat.getColor(holder.itemView.context, style.popularStockCellTextAppearance))
        holder.text.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, style.popularStockCellBackground))
        // The click goes on the whole item view, not only the TextView. It is set again on each
        // bind so a recycled chip reports its current entry.
        holder.itemView.setOnClickListener { onClick(entry) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.popular_stock_textView)
    }
}
