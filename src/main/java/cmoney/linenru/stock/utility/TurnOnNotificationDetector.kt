/*
 * Checks whether the app's notifications are enabled through NotificationManagerCompat and runs
 * exactly one of two caller-supplied actions depending on the answer.
 */
package cmoney.linenru.stock.utility

import android.content.Context

import androidx.core.app.NotificationManagerCompat

class TurnOnNotificationDetector(private val context: Context) {

    private fun isUserTurnOnNotification(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun fold(
        actionOnNotificationOn: () -> Unit,
        actionOnNotificationOff: () -> Unit
    ) {

        // The setting is queried on each fold call rather than cached at construction, so a change
        // the user makes in system settings shows up on the next call.
        if (isUserTurnOnNotification()) {
            actionOnNotificationOn()
        } else {
            actionOnNotificationOff()
        }

    }
}
