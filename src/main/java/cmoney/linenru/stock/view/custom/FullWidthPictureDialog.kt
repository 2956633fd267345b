/*
 * Builds an alert dialog whose view shows a full-width picture and one or two buttons, and which
 * has a transparent background. The inflated binding supplies the dialog view, and the overridden
 * members hand the builder, background and cancelable flag to AbstractDialog. The init block wires
 * each button to run its callback and then dismiss the dialog.
 */
package cmoney.linenru.stock.view.custom

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.DialogFullWidthPictureBinding
import com.bumptech.glide.Glide

class FullWidthPictureDialog(
    context: Context,
    private val picRes: Int,
    leftTextRes: Int? = null,
    rightTextRes: Int,
    isCancelable: Boolean = true,
    onLeftClick: (() -> Unit)? = null,
    onRightClick: () -> Unit
) : AbstractDialog() {

    /**
     * Inflated without a parent; its root is used as dialogView and set on the builder.
     */
    private val binding = DialogFullWidthPictureBinding.inflate(LayoutInflater.from(context))

    override var backgroundDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)

    override var cancelable: Boolean = isCancelable

    override val dialogView: View by lazy { binding.root }

    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    init {
        leftTextRes?.let { binding.leftButton.setText(it) }

        binding.leftButton.apply {
            // The left button is only shown when it has a label
            leftTextRes?.let {
                setText(it)
                isVisible = true
            }
            setOnClickListener {
                onLeftClick?.invoke()
                // The optional callback runs before the dismiss, so it still sees the dialog open.
                dialog?.dismiss()
            }
        }

        binding.rightButton.apply {
            setText(rightTextRes)
            setOnClickListener {
                onRightClick()
                dialog?.dismiss()
            }
        }

        // Glide shows dialog_rounded until the picRes image is loaded into the image view.
        Glide.with(context)
            .load(picRes)
            .placeholder(R.drawable.dialog_rounded)
            .into(binding.popUpWindowImageView)

    }
}
