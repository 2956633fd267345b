/*
 * Visibilities per mode: DELETE shows delete and hides trash, NORMAL the reverse.
 */
package cmoney.linenru.stock.viewModel

import android.view.View

enum class MonitorNotificationMode(var deleteButtonVisibility: Int, var trashButtonVisibility: Int) {
    NORMAL(View.GONE, View.VISIBLE),
    DELETE(View.VISIBLE, View.GONE)
}
