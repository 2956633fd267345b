/*
 * Shows the stocks of one group in the editor as rows and keeps their order while the user drags
 * them. submit replaces the whole list. onItemMoved runs repeatedly during a drag, moving one
 * entry in the local list and animating it, and order reads the resulting keys when the drag ends.
 * Row buttons and the drag handle only report to the Callback, which handles deleting,
 * transferring and starting the drag. The adapter itself never removes entries.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle

/**
 * The stock rows of one group in the editor: remove, move to another group, drag by the handle to
 * reorder ([onItemMoved] while dragging, [order] when it ends).
 */
class EditStockAdapter(
    private val cellStyle: EditCustomGroupStockCellStyle,
    private val callback: Callback
) : RecyclerView.Adapter<EditStockAdapter.ViewHolder>() {

    interface Callback {
        fun onDelete(entry: EditStockEntry)
        fun onTransfer(entry: EditStockEntry)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Local copy that onItemMoved reorders. order is derived from it, so it includes drags that
     * have not yet been saved anywhere else.
     */
    private val items = mutableListOf<EditStockEntry>()

    /** The stocks' keys in the order shown. */
    val order: List<String>
        get() = items.map { it.commKey }

    /**
     * Replaces all rows and redraws each one. Any drag order not yet read through order is lost.
     */
    fun submit(list: List<EditStockEntry>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Remove then insert reproduces a single move. With keys [A,B,C], moving 0 to 2 removes A to
     * give [B,C], then inserts it at 2 to give [B,C,A], which matches notifyItemMoved(0, 2). Both
     * positions must be valid indices.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customgroup_edit_stock, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.edit_stock_name_textView)
        private val code = view.findViewById<TextView>(R.id.edit_stock_code_textView)
        private val delete = view.findViewById<View>(R.id.edit_stock_delete_textView)
        private val transfer = view.findViewById<View>(R.id.edit_stock_transfer_textView)
        private val drag = view.findViewById<ImageView>(R.id.edit_stock_drag_imageView)
        private val divider = view.findViewById<View>(R.id.edit_stock_divider_view)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(entry: EditStockEntry) {
            val context = itemView.context
            // One colour serves the name, the code and the handle tint.
            val textColor = ContextCompat.getColor(context, cellStyle.stockCodeTextColor)
            itemView.setBackgroundColor(ContextCompat.getColor(context, cellStyle.backgroundColor))
            divider.setBackgroundColor(ContextCompat.getColor(context, cellStyle.dividerLineColor))
            name.text = entry.name
            code.text = entry.commKey
            name.setTextColor(textColor)
            code.setTextColor(textColor)
            drag.imageTintList = ColorStateList.valueOf(textColor)
            // Listeners are set again on each bind, so a recycled holder reports the entry it now
            // shows.
            delete.setOnClickListener { callback.onDelete(entry) }
            transfer.setOnClickListener { callback.onTransfer(entry) }
            // Starts the drag on the first touch of the handle instead of waiting for a long
            // press. Returning false leaves the event unconsumed.
            drag.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) callback.onStartDrag(this)
                false
            }
        }
    }
}
