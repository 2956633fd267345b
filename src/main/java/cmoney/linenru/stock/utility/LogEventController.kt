package cmoney.linenru.stock.utility

/**
 * Records what happened in a user flow (posting permission, impeach, block ...) in the app's log.
 */
object LogEventController {
    @JvmStatic
    fun logEvent(tag: String, msg: String) {
        Logg.d(tag, msg)
    }
}
