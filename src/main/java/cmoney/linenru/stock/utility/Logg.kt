package cmoney.linenru.stock.utility

import android.util.Log

/**
 * The app's debug log: every message goes to logcat at debug level under the given tag.
 */
object Logg {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
