/*
 * Bottom sheet dialog that shows a vertical column of buttons, one per ButtonSetting, in the order
 * they were added to Builder. Builder stores the buttons and the two color resource ids in the
 * fragment arguments, and onCreateDialog reads them back from there to build the views. A button
 * click first closes the sheet and then sends that button's ClickBottomSheetButtonIntent to a
 * CommonViewModel. The parent fragment or the activity gets that view model under the
 * ARTICLE_CLICK_MORE_ACTION qualifier and receives the click from it.
 */
package com.privovio.stockauthorityforum.view.addablebottomdialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.di.ARTICLE_CLICK_MORE_ACTION
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddableBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "AddableBottomSheetDialogFragment"
        private const val BUTTON_SETTING_LIST_KEY = "button_setting_list_key"
        private const val TEXT_COLOR_KEY = "text_color_key"
        private const val TEXT_BACKGROUND_COLOR_KEY = "background_color_key"

        /**
         * The settings go into arguments, not fields, so a recreated fragment can rebuild the same
         * buttons from its arguments.
         */
        private fun newInstance(
            buttonList: List<ButtonSetting>,
            textColor: Int,
            backgroundColor: Int
        ) = AddableBottomSheetDialogFragment().apply {
            arguments = bundleOf(
                BUTTON_SETTING_LIST_KEY to buttonList,
                TEXT_COLOR_KEY to textColor,
                TEXT_BACKGROUND_COLOR_KEY to backgroundColor
            )
        }
    }

    /**
     * requireParentFragment throws IllegalStateException when the sheet was not shown from a
     * fragment, so the view model then comes from the activity scope.
     */
    internal val articleMoreActionViewModel: CommonViewModel<ClickBottomSheetButtonIntent> by lazy {
        try {
            requireParentFragment().getViewModel<CommonViewModel<ClickBottomSheetButtonIntent>>(
                qualifier = ARTICLE_CLICK_MORE_ACTION
            )
        } catch (ex: IllegalStateException) {
            // No parent fragment: fall back to the hosting activity.
            requireActivity().getViewModel<CommonViewModel<ClickBottomSheetButtonIntent>>(
                qualifier = ARTICLE_CLICK_MORE_ACTION
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key gives 0 here, not null. Only a null arguments bundle skips the color calls
        // below.
        val textColor = arguments?.getInt(TEXT_COLOR_KEY)
        val backgroundColor = arguments?.getInt(TEXT_BACKGROUND_COLOR_KEY)
        // With no stored list the sheet opens with no buttons.
        val buttonList: List<ButtonSetting> =
            arguments?.getParcelableArrayList(BUTTON_SETTING_LIST_KEY) ?: emptyList()

        return BottomSheetDialog(requireContext()).apply {
            setContentView(
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    // Dividers are drawn only between buttons, so a sheet with one button has
                    // none.
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    dividerDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.forum_more_action_divider)
                    buttonList.forEach { buttonSetting ->
                        addView(
                            Button(requireContext()).apply {
                                width = 0
                                text = buttonSetting.buttonText
                                backgroundColor?.let {
                                    setBackgroundColor(ContextCompat.getColor(requireContext(), it))
                                }
                                textColor?.let {
                                    setTextColor(ContextCompat.getColor(requireContext(), it))
                                }
                                // The listener comes from setPreventDoubleClickListener, so the
                                // click handling goes through that helper. The intent is sent
                                // inside dismissBefore, before dismiss() is called.
                                setPreventDoubleClickListener {
                                    dismissBefore {
                                        lifecycleScope.launch {
                                            articleMoreActionViewModel.send(buttonSetting.buttonType)
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * The buttons stay in the order addButton was called, and build passes that list on to
     * newInstance.
     */
    class Builder(val textColor: Int, private val backgroundColor: Int) {
        private val buttonList: MutableList<ButtonSetting> = mutableListOf()
        fun addButton(buttonSetting: ButtonSetting) = apply { buttonList.add(buttonSetting) }

        /**
         * Called to build [AddableBottomSheetDialogFragment]
         * @return [AddableBottomSheetDialogFragment]
         */
        fun build() = newInstance(buttonList, textColor, backgroundColor)
    }

    /**
     * @param block will be executed before dismissing the dialog
     */
    private fun dismissBefore(block: FragmentTransaction.() -> Unit) {
        // If fragmentManager is null, neither the block nor dismiss runs. This method never
        // commits the remove transaction, so dismiss() is what closes the sheet.
        fragmentManager?.beginTransaction()
            ?.remove(this@AddableBottomSheetDialogFragment)?.apply {
                // Execute trigger before dismiss
                block()
            }?.also {
                dismiss()
            }
    }
}
