/*
 * Shows one group's stocks as a page of the editor's pager, reading them from the activity-scoped
 * EditCustomGroupViewModel by its pager index. Each stockEntries emission is indexed by that same
 * position. Each action (delete, reorder after a drag, transfer) first looks up the group's docNo
 * in groupData at that index and then calls the view model, so the two lists must keep the same
 * group order. An action is dropped without notice when no group exists at the index.
 */
package com.privovio.cunstomgroup.page.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockAdapter
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The stocks of the group at [ARG_POSITION] in the editor: remove one, move one to another group
 * through [ITransferStock], or drag to reorder.
 */
class EditCustomGroupSingleListPageFragment : Fragment(), EditStockAdapter.Callback {

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_STYLE = "edit_view_style"
        private const val ARG_TRANSFER = "transfer_stock"
        private const val TRANSFER_DIALOG_TAG = "TransferEntryDialogFragment"

        fun newInstance(
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iTransferStock: ITransferStock
        ): EditCustomGroupSingleListPageFragment = EditCustomGroupSingleListPageFragment().apply {
            // The arguments go in a bundle so the fragment manager can recreate the page with
            // them; the style and transfer object must therefore be Parcelable.
            arguments = bundleOf(
                ARG_POSITION to position,
                ARG_STYLE to editViewStyle,
                ARG_TRANSFER to iTransferStock
            )
        }
    }

    /**
     * Shared with the host activity, so every page and the editor see one group state.
     */
    private val viewModel: EditCustomGroupViewModel by sharedViewModel()

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was not
     * built by newInstance.
     */
    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)

    private lateinit var adapter: EditStockAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customgroup_edit_stock_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required: a missing style throws here.
        val style: EditCustomGroupViewStyle = requireArguments().getParcelable(ARG_STYLE)!!
        adapter = EditStockAdapter(style.editStockCellStyle, this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.edit_stock_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Vertical drags only, no swipe; drags start from onStartDrag, not from a long press.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun isLongPressDragEnabled(): Boolean = false

            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // Moves rows in the adapter only, at each step of a drag; nothing reaches the view
                // model until the drag ends.
                adapter.onItemMoved(from.adapterPosition, to.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(rv, viewHolder)
                // When the row is dropped, the adapter's whole current order is sent once. If this
                // page's group no longer exists, the order is discarded.
                val docNo = viewModel.groupData.value?.getOrNull(position)?.docNo ?: return
                viewModel.sortStock(docNo, adapter.order)
            }
        })
        itemTouchHelper.attachToRecyclerView(recyclerView)

        val emptyView = view.findViewById<View>(R.id.edit_stock_empty_textView)
        // groups holds one entry list per group. A page past the end gets an empty list and shows
        // the empty text.
        viewModel.stockEntries.observe(viewLifecycleOwner) { groups ->
            val entries = groups.getOrNull(position).orEmpty()
            adapter.submit(entries)
            emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDelete(entry: EditStockEntry) {
        // Uses the group at this page's index at the time of the tap.
        val docNo = viewModel.groupData.value?.getOrNull(position)?.docNo ?: return
        viewModel.deleteStock(docNo, entry.commKey)
    }

    override fun onTransfer(entry: EditStockEntry) {
        val docNo = viewModel.groupData.value?.getOrNull(position)?.docNo ?: return
        // A missing transfer argument ends the tap quietly. Otherwise the dialog gets the source
        // docNo with the stock's key and name and is shown under a fixed tag.
        val transferStock: ITransferStock = requireArguments().getParcelable(ARG_TRANSFER) ?: return
        transferStock.getTransferDialogFragment(docNo, entry.commKey, entry.name)
            .show(parentFragmentManager, TRANSFER_DIALOG_TAG)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Called by a row to begin a drag, the only way dragging starts since long press is off.
        itemTouchHelper.startDrag(viewHolder)
    }
}
