/*
 * Non-cancelable loading dialog. It wraps the fragment_loading layout in an AlertDialog with no
 * title and a transparent window, and it shows itself by adding to a transaction committed with
 * state loss allowed.
 */
package cmoney.linenru.stock.view

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cmoney.linenru.stock.R

class LoadingFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_loading, null)
        // Set on the fragment so the back key and outside taps cannot dismiss the loader.
        this.isCancelable = false
        val builder = AlertDialog.Builder(activity)
            .setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Adds the fragment and commits with commitAllowingStateLoss, so calling show after state is
     * saved does not throw as a plain commit would.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {
        fun newInstance(): LoadingFragment {
            val f = LoadingFragment()
            val args = Bundle()
            f.arguments = args
            return f
        }
    }
}
