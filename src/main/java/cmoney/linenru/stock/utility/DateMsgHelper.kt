package cmoney.linenru.stock.utility

import cmoney.linenru.stock.extension.DateFormatStyle
import cmoney.linenru.stock.extension.toStringFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Words for how long ago something happened, as the article and notification lists show it.
 */
object DateMsgHelper {
    /**
     * Under a minute: "剛剛"; under an hour: "N分鐘前"; under a day: "N小時前";
     * otherwise the date and time (MM/dd HH:mm).
     */
    @JvmStatic
    fun convertByMinuteIntervalMethod(date: Date): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - date.time)
        return when {
            minutes < 1 -> "剛剛"
            minutes < 60 -> "${minutes}分鐘前"
            minutes < 24 * 60 -> "${minutes / 60}小時前"
            else -> date.toStringFormat(DateFormatStyle.MONTH_SLASH_DAY_HOUR_MINUTE_FORMATTER)
        }
    }
}
