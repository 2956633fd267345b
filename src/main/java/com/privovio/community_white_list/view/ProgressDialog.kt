/*
 * Builds a modal progress dialog from layout_progress_dialog that the user cannot dismiss. Callers
 * create it through newInstance and show it under TAG, the simple class name, so it can be found
 * again later with findFragmentByTag.
 */
package com.privovio.community_white_list.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community_white_list.R

class ProgressDialog : DialogFragment() {

    companion object {
        val TAG: String = ProgressDialog::class.java.simpleName

        fun newInstance(): ProgressDialog {
            val args = bundleOf()
            val fragment = ProgressDialog().apply {
                arguments = args
            }
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With isCancelable false, back presses and outside taps do nothing, so the dialog stays
        // up until code dismisses it.
        isCancelable = false
        val customLayout = LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_progress_dialog, null)
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(customLayout)
            .create()
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
