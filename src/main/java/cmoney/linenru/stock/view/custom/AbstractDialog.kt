package cmoney.linenru.stock.view.custom

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import cmoney.linenru.stock.utility.dpToPx

abstract class AbstractDialog {

    open var dialog: AlertDialog? = null
    open var cancelable: Boolean = true
    /**
     * The 34dp transparent inset leaves a margin around the dialog content.
     */
    open var backgroundDrawable: Drawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), dpToPx(34).toInt())
    abstract val builder: AlertDialog.Builder
    abstract val dialogView: View

    /**
     * Each call builds a new dialog from builder and replaces the stored one. cancelable and
     * backgroundDrawable are read here, so set them first.
     */
    open fun create(): AlertDialog {
        dialog = builder.setCancelable(cancelable).create()
        dialog?.window?.setBackgroundDrawable(backgroundDrawable)
        return dialog!!
    }

    /**
     * Applies only to a dialog created from the returned builder.
     */
    open fun onCancelListener(func: () -> Unit): AlertDialog.Builder {
        return builder.setOnCancelListener { func() }
    }
}
