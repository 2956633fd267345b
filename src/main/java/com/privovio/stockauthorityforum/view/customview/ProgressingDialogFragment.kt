/*
 * Shows and hides a loading dialog that cannot be cancelled, through a fragment manager.
 * showDialogFragment adds a new instance under a fixed tag. hideDialogFragment looks that tag up
 * to dismiss it, so both calls need the same fragment manager.
 */
package com.privovio.stockauthorityforum.view.customview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.stockauthorityforum.R

/**
 * 操作時讓使用者等待的dialog
 */
internal class ProgressingDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "Progressing"

        fun newInstance(): ProgressingDialogFragment {
            return ProgressingDialogFragment()
        }

        fun showDialogFragment(fragmentManager: FragmentManager) {
            newInstance().show(fragmentManager, TAG)
        }

        fun hideDialogFragment(fragmentManager: FragmentManager) {
            // If no fragment has the tag, or it is not a DialogFragment, the safe cast yields null
            // and nothing is dismissed.
            val fragment = fragmentManager.findFragmentByTag(TAG)
            (fragment as? DialogFragment)?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment and the dialog are both made non-cancelable, so back presses and outside
        // taps do not close it.
        this.isCancelable = false
        val dialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.forum_layout_loading)
            .setCancelable(false)
            .create()
        val window = dialog.window
        // A transparent window background leaves only the inflated loading layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
