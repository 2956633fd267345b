/*
 * Builds a dialog that moves one stock out of its current group into another group the user picks
 * from a list. Factory packs the source group number, stock key, display name and style into the
 * fragment's arguments, and onViewCreated reads them back to fill the title and the list. The list
 * holds every group from the shared editor view model except the source group. Tapping a row calls
 * transferStock with the source group, target group and stock key, then closes the dialog; the
 * cancel button only closes it. The groups are read once, when the view is created.
 */
package com.privovio.cunstomgroup.page.transterdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferDialogViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lists the editor's other groups; a tap moves the stock there and closes the dialog.
 */
class TransferEntryDialogFragment : DialogFragment() {

    /** Makes the dialog with [style]. */
    @Parcelize
    class Factory(private val style: TransferDialogViewStyle) : ITransferStock {
        /**
         * Values travel in the arguments Bundle, not in fields, so a fragment the system recreates
         * can still read them in onViewCreated.
         */
        override fun getTransferDialogFragment(fromDocNo: String, commKey: String, name: String): DialogFragment =
            TransferEntryDialogFragment().apply {
                arguments = bundleOf(
                    ARG_FROM_DOC_NO to fromDocNo,
                    ARG_COMM_KEY to commKey,
                    ARG_NAME to name,
                    ARG_STYLE to style
                )
            }
    }

    /**
     * Bundle keys shared by Factory and onViewCreated; both sides must use the same constants, or
     * the reads come back null.
     */
    private companion object {
        const val ARG_FROM_DOC_NO = "from_doc_no"
        const val ARG_COMM_KEY = "comm_key"
        const val ARG_NAME = "name"
        const val ARG_STYLE = "style"
    }

    /**
     * Scoped to the hosting activity, so this dialog reads the same groupData and changes the same
     * editor state as the screen that opened it.
     */
    private val viewModel: EditCustomGroupViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_customgroup_transfer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Missing string arguments become empty strings instead of throwing.
        val fromDocNo = args.getString(ARG_FROM_DOC_NO).orEmpty()
        val commKey = args.getString(ARG_COMM_KEY).orEmpty()
        // The style is required: the !! throws if the dialog was created without Factory's
        // arguments.
        val style: TransferDialogViewStyle = args.getParcelable(ARG_STYLE)!!
        val cellStyle = style.transferCellStyle

        view.findViewById<TextView>(R.id.transfer_title_textView).text =
            getString(R.string.customgroup_transfer_title, args.getString(ARG_NAME).orEmpty(), commKey)
        view.findViewById<View>(R.id.transfer_cancel_button).setOnClickListener { dismiss() }
        val emptyView = view.findViewById<View>(R.id.transfer_empty_textView)

        // Drops the stock's current group so the stock cannot be moved onto itself. A null
        // groupData counts as no groups, which shows the empty text.
        val groups = viewModel.groupData.value.orEmpty().filter { it.docNo != fromDocNo }
        emptyView.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.transfer_group_recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // The row needs no holder fields, so an anonymous holder wraps the inflated view.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_customgroup_transfer_group, parent, false)
                ) {}

                override fun getItemCount(): Int = groups.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val group: CustomGroupData = groups[position]
                    val context = holder.itemView.context
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, cellStyle.backgroundColor))
                    holder.itemView.findViewById<TextView>(R.id.transfer_group_name_textView).apply {
                        text = group.docName
                        setTextColor(ContextCompat.getColor(context, cellStyle.textColor))
                    }
                    // Each bind captures its own group. dismiss follows the transfer, so one tap
                    // moves the stock once and closes the dialog.
                    holder.itemView.setOnClickListener {
                        viewModel.transferStock(fromDocNo, group.docNo, commKey)
                        dismiss()
                    }
                }
            }
        }
    }
}
