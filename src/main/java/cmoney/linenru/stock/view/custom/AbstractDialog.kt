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
    open var backgroundDrawable: Drawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), dpToPx(34))
    abstract fun getBuilder(): AlertDialog.Builder
    abstract fun getDialogView(): View

    /**
     * Each call builds a new dialog from getBuilder and replaces the stored one. cancelable and
     * backgroundDrawable are read here, so set them first.
     */
    open fun create(): AlertDialog {
        dialog = getBuilder().setCancelable(cancelable).create()
        dialog?.window?.setBackgroundDrawable(backgroundDrawable)
        return dialog!!
    }

    /**
     * Applies only to a dialog created from the returned builder.
     */
    open fun onCancelListener(func: () -> Unit): AlertDialog.Builder {
        return getBuilder().setOnCancelListener { func() }
    }
}
