package cmoney.linenru.stock.view.custom

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import cmoney.linenru.stock.databinding.DialogTurnOnNotificationBinding

/**
 * Asks the user to turn on the app's notifications, without which no price alert arrives. The
 * action opens the system notification settings of this app; the close button only dismisses.
 */
class TurnOnNotificationDialog(context: Context) : AbstractDialog() {

    private val binding = DialogTurnOnNotificationBinding.inflate(LayoutInflater.from(context))

    override val dialogView: View by lazy { binding.root }

    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    init {
        binding.dialogActionTextView.setOnClickListener {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
            dialog?.dismiss()
        }
        binding.dialogActivityCloseImageView.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
