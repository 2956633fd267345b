/*
 * Activity and Fragment pairs that build a MessageDialog from a DisplayMessage's title and
 * message. The get variants return the dialog without buttons, so callers can add their own. The
 * show variants add one confirm button with no action and then show the dialog.
 */
package cmoney.linenru.stock.extension

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.DisplayMessage
import cmoney.linenru.stock.view.custom.MessageDialog

/**
 * 取得自定義dialog
 * @param message 訊息內容
 */
fun Activity.getMessageDialog(message: DisplayMessage): MessageDialog {
    return MessageDialog(this)
        .setTitle(message.title)
        .setMessage(message.message)
}

fun Activity.showMessageDialog(message: DisplayMessage) {
    getMessageDialog(message)
        .also {
            it.addButton(getString(R.string.confirm), MessageDialog.ButtonStyle.DEFAULT)
            it.create().show()
        }
}

fun Fragment.getMessageDialog(message: DisplayMessage): MessageDialog {
    // Throws if the fragment has no context, so call this only while the fragment is attached.
    val context: Context = context!!
    return MessageDialog(context)
        .setTitle(message.title)
        .setMessage(message.message)
}

fun Fragment.showMessageDialog(message: DisplayMessage) {
    getMessageDialog(message)
        .also {
            it.addButton(getString(R.string.confirm), MessageDialog.ButtonStyle.DEFAULT)
            it.create().show()
        }
}
