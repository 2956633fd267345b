/*
 * Shows a dialog that lists the member's custom groups, checks those already holding one stock,
 * and lets a tap add the stock to a group or take it out. Factory packs the stock's key, name,
 * language, market type, source position and colours into the fragment arguments. onViewCreated
 * reads them back, feeds the groups obtained from the host activity into AddStockViewModel, and
 * binds its entries LiveData to a RecyclerView. Each tap flips the row in the view model first and
 * then forwards the resulting add or remove to the activity through IAddStockToCustomGroup, so the
 * dialog keeps only the check marks while the activity applies the change.
 */
package com.privovio.cunstomgroup.view.addstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.search.IAddStock
import com.privovio.cunstomgroup.view.addstock.style.AddDialogViewStyle
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lists the member's groups with a check on those holding the stock; a tap adds the stock to the
 * group or takes it out, through the activity ([IAddStockToCustomGroup]).
 */
class AddStockDialogFragment : DialogFragment() {

    /** Makes the dialog with [style]. */
    @Parcelize
    class Factory(private val style: AddDialogViewStyle = AddDialogViewStyle()) : IAddStock {
        /**
         * Builds the fragment through its arguments rather than through constructor fields, so the
         * values survive the system recreating the fragment; language travels as its enum name and
         * market type as its code because both are read back as strings.
         */
        override fun getAddStockDialogFragment(
            isFromHistory: Boolean,
            commKey: String,
            name: String,
            language: Language,
            marketType: MarketType,
            position: Int
        ): DialogFragment = AddStockDialogFragment().apply {
            // position goes to the view model, where a negative value means no row to scroll to;
            // the style is stored as a Parcelable and read back by the style property.
            arguments = bundleOf(
                ARG_FROM_HISTORY to isFromHistory,
                ARG_COMM_KEY to commKey,
                ARG_NAME to name,
                ARG_LANGUAGE to language.name,
                ARG_MARKET_TYPE to marketType.code,
                ARG_POSITION to position,
                ARG_STYLE to this@Factory.style
            )
        }
    }

    /**
     * Argument keys shared by Factory, which writes them, and the fragment, which reads them;
     * renaming one side alone makes each read fall back to its default.
     */
    private companion object {
        const val ARG_FROM_HISTORY = "is_from_history"
        const val ARG_COMM_KEY = "comm_key"
        const val ARG_NAME = "name"
        const val ARG_LANGUAGE = "language"
        const val ARG_MARKET_TYPE = "market_type"
        const val ARG_POSITION = "position"
        const val ARG_STYLE = "style"
    }

    /**
     * Koin hands the commKey and the position to AddStockViewModel's constructor in that order; a
     * missing commKey becomes an empty string and a missing position -1. The view model outlives a
     * configuration change, which is what lets setGroups keep earlier taps.
     */
    private val viewModel: AddStockViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_COMM_KEY).orEmpty(), requireArguments().getInt(ARG_POSITION, -1))
    }

    /**
     * Read again from the arguments on every access, including each row bind; a missing style
     * falls back to the default colours.
     */
    private val style: AddDialogViewStyle
        get() = requireArguments().getParcelable(ARG_STYLE) ?: AddDialogViewStyle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_customgroup_add_stock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Null when the activity does not implement the interface: the list then stays empty and
        // taps reach no one.
        val host = activity as? IAddStockToCustomGroup
        val name = args.getString(ARG_NAME).orEmpty()
        val isFromHistory = args.getBoolean(ARG_FROM_HISTORY)
        // valueOf throws on an unknown or empty name, so a bad argument falls back to
        // TRADITIONAL_CHINESE instead of failing the dialog.
        val language = runCatching { Language.valueOf(args.getString(ARG_LANGUAGE).orEmpty()) }
            .getOrDefault(Language.TRADITIONAL_CHINESE)
        val marketType = MarketType.of(args.getString(ARG_MARKET_TYPE))
        val context = requireContext()

        view.setBackgroundColor(ContextCompat.getColor(context, style.backgroundColor))
        view.findViewById<TextView>(R.id.add_stock_title_textView).apply {
            text = getString(R.string.customgroup_add_stock_title, name, viewModel.commKey)
            setTextColor(ContextCompat.getColor(context, style.titleTextColor))
        }
        // Completing only closes the dialog, because every change was already handed to the host
        // when its row was tapped.
        view.findViewById<View>(R.id.add_stock_complete_button).setOnClickListener { dismiss() }

        // toggle decides from the row's state before the tap: a checked row gives REMOVE, an
        // unchecked one ADD, and null (no entries yet, or an unknown docNo) sends nothing. The
        // view model has already flipped the check and the count when the host is called, so the
        // row shows the new state whatever the host then does.
        val adapter = GroupAdapter { entry ->
            when (viewModel.toggle(entry.docNo)) {
                AddStockViewModel.Toggle.ADD -> host?.addEntryToCustomGroup(
                    isFromHistory, entry.docNo, viewModel.commKey, name, language, marketType
                )
                AddStockViewModel.Toggle.REMOVE -> host?.removeEntryFromCustomGroup(
                    isFromHistory, entry.docNo, viewModel.commKey, name, language, marketType
                )
                null -> Unit
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.add_stock_group_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        val emptyView = view.findViewById<View>(R.id.add_stock_empty_textView)

        // setGroups ignores this call when entries already hold a value, so after recreation the
        // fresh host list does not wipe out earlier taps; observe then delivers the current list
        // at once.
        viewModel.setGroups(host?.getCustomGroupData().orEmpty())
        viewModel.entries.observe(viewLifecycleOwner) { list ->
            adapter.submit(list)
            // The empty view shows only for an empty list, for example when the host has no groups
            // or is missing.
            emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        // A negative position means no row was given; otherwise the list starts scrolled to that
        // index.
        if (viewModel.position >= 0) recyclerView.scrollToPosition(viewModel.position)
    }

    /**
     * Inner so that binding can read the fragment's style; it keeps its own copy of the list,
     * replaced whole on each emission.
     */
    private inner class GroupAdapter(
        private val onClick: (AddStockViewModel.GroupEntry) -> Unit
    ) : RecyclerView.Adapter<GroupAdapter.ViewHolder>() {

        private val items = mutableListOf<AddStockViewModel.GroupEntry>()

        /**
         * Each toggle emits a whole new list, so every tap clears, refills and rebinds all rows.
         */
        fun submit(list: List<AddStockViewModel.GroupEntry>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_customgroup_add_stock_group, parent, false)
        )

        override fun getItemCount(): Int = items.size

        /**
         * The click listener captures this row's entry, but toggle uses only its docNo, so a
         * listener bound before the last toggle still flips the right group.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val entry = items[position]
            val context = holder.itemView.context
            holder.checkBox.text = entry.docName
            holder.checkBox.isChecked = entry.isChecked
            holder.checkBox.setTextColor(ContextCompat.getColor(context, style.groupNameTextColor))
            // checkColor goes through getColorStateList, so the resource may be a plain colour or
            // a state selector.
            holder.checkBox.buttonTintList = ContextCompat.getColorStateList(context, style.checkColor)
            // stockCount already includes the stock added or removed by the last tap, as toggle
            // adjusts it by one.
            holder.count.text = context.getString(R.string.customgroup_stock_count, entry.stockCount)
            holder.count.setTextColor(ContextCompat.getColor(context, style.groupNameTextColor))
            holder.itemView.setOnClickListener { onClick(entry) }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val checkBox: CheckBox = view.findViewById(R.id.add_stock_group_checkBox)
            val count: TextView = view.findViewById(R.id.add_stock_group_count_textView)
        }
    }
}
