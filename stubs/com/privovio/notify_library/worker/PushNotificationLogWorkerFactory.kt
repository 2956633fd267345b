// Stand-in for the maker's push library click logger (com.privovio.notify_library.worker): it would
// report each opened push message to the maker's push-log server, which this build does not have.
// Here an opened message (one with a serial number) is written to the Android log.
package com.privovio.notify_library.worker

import android.content.Context
import android.util.Log

object PushNotificationLogWorkerFactory {
    private const val TAG = "PushNotificationLog"

    /** Launches not opened from a push message (no serial number) record nothing. */
    fun enqueueClickedCount(context: Context, sn: Long?, analyticsId: Long?, title: String?, message: String?) {
        if (sn == null) return
        Log.i(TAG, "clicked sn=$sn analyticsId=$analyticsId title=$title message=$message")
    }
}
