package cmoney.linenru.stock.view.custom

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.dpToPx

/**
 * The app's message dialog: a title, a message, optional custom views and a row of buttons.
 * Setters return the dialog so calls chain; every button closes the dialog after its action.
 */
class MessageDialog(private val context: Context) {

    enum class ButtonStyle {
        DEFAULT,
        CANCEL
    }

    private var dialog: AlertDialog? = null
    private var cancelable = true

    private val titleView = TextView(context).apply {
        textSize = 18f
        setTextColor(ContextCompat.getColor(context, R.color.message_dialog_title))
        visibility = View.GONE
    }
    private val messageView = TextView(context).apply {
        textSize = 15f
        setTextColor(ContextCompat.getColor(context, R.color.message_dialog_text))
        visibility = View.GONE
    }
    private val customViews = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val buttonRow = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.END
    }
    private val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = 20.dpToPx()
        setPadding(padding, padding, padding, padding / 2)
        setBackgroundColor(ContextCompat.getColor(context, R.color.message_dialog_background))
        addView(titleView)
        addView(messageView)
        addView(customViews)
        addView(buttonRow)
    }

    fun setTitle(title: CharSequence?): MessageDialog {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setMessage(message: CharSequence?): MessageDialog {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setCancelable(cancelable: Boolean): MessageDialog {
        this.cancelable = cancelable
        return this
    }

    /**
     * Adds a customer-service button under the message: [icon] (or [text] when there is no icon);
     * a tap runs [action] and closes the dialog.
     */
    fun setCustomerServiceButtonAction(text: String, icon: Drawable?, action: () -> Unit): MessageDialog {
        val button: View = if (icon != null) {
            ImageButton(context).apply {
                setImageDrawable(icon)
                background = null
                contentDescription = text
            }
        } else {
            Button(context).apply { this.text = text }
        }
        button.setOnClickListener {
            action()
            dialog?.dismiss()
        }
        customViews.addView(button)
        return this
    }

    fun addCustomView(view: View, layoutParams: ViewGroup.LayoutParams): MessageDialog {
        customViews.addView(view, layoutParams)
        return this
    }

    /**
     * Adds a button at the end of the button row and returns it, so callers can enable or disable
     * it. A tap runs [onClick] (if any) and closes the dialog.
     */
    fun addButton(text: String, style: ButtonStyle, onClick: (() -> Unit)? = null): Button {
        val button = Button(context).apply {
            this.text = text
            isAllCaps = false
            background = null
            val color = when (style) {
                ButtonStyle.DEFAULT -> R.color.message_dialog_button
                ButtonStyle.CANCEL -> R.color.message_dialog_button_cancel
            }
            setTextColor(ContextCompat.getColor(context, color))
            setOnClickListener {
                onClick?.invoke()
                dialog?.dismiss()
            }
        }
        buttonRow.addView(button)
        return button
    }

    /**
     * Shows the buttons as a menu: one under the other, across the dialog's width.
     */
    fun setStyleAsButtonMenu(): MessageDialog {
        buttonRow.orientation = LinearLayout.VERTICAL
        buttonRow.gravity = Gravity.CENTER_HORIZONTAL
        return this
    }

    fun create(): AlertDialog {
        (root.parent as? ViewGroup)?.removeView(root)
        return AlertDialog.Builder(context)
            .setView(root)
            .setCancelable(cancelable)
            .create()
            .also { dialog = it }
    }
}
