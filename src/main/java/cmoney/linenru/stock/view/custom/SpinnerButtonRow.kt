package cmoney.linenru.stock.view.custom

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cmoney.linenru.stock.databinding.ViewSpinnerBottomRowBinding
import cmoney.linenru.stock.view.stock.FilterSelectedViewItem

/**
 * One block of the screening-condition editor: a header, an optional "spinner" button that picks
 * one item of a list, and a group of switch rows.
 */
class SpinnerButtonRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSpinnerBottomRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        binding.texViewTitle.visibility = View.GONE
        binding.buttonSpinner.visibility = View.GONE
    }

    fun setHeader(header: String) {
        binding.textViewHeader.text = header
    }

    /**
     * Shows [title] with a button reading [valueText]; a tap lists [feedList], and the item picked
     * becomes the button's text and is passed to [onSelected].
     */
    fun setSpinnerButton(
        title: String,
        feedList: List<FilterSelectedViewItem>,
        valueText: String,
        onSelected: (FilterSelectedViewItem) -> Unit
    ) {
        binding.texViewTitle.text = title
        binding.texViewTitle.visibility = View.VISIBLE
        binding.buttonSpinner.text = valueText
        binding.buttonSpinner.visibility = View.VISIBLE
        binding.buttonSpinner.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(feedList.map { it.title }.toTypedArray()) { dialog, which ->
                    val item = feedList[which]
                    binding.buttonSpinner.text = item.title
                    onSelected(item)
                    dialog.dismiss()
                }
                .show()
        }
    }

    /** One switch row per item, the last without a separating line. */
    fun setSwitchGroup(items: List<SwitchRow.ConditionItem>) {
        binding.linearLayoutSwitchGroup.removeAllViews()
        items.forEachIndexed { index, item ->
            val row = SwitchRow(context)
            row.setCondition(item)
            if (index == items.lastIndex) row.hideSeparateLine()
            binding.linearLayoutSwitchGroup.addView(row)
        }
    }
}
