/*
 * Formats dates with a DateFormatStyle pattern in a fixed GMT+8 zone, and maps a date to a
 * one-character weekday string.
 */
package cmoney.linenru.stock.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val TAIWAN_TIME_ZONE = TimeZone.getTimeZone("GMT+8")

fun Date.toStringFormat(style: DateFormatStyle): String {
    // A new formatter is built on each call; with the fixed zone, an instant at UTC midnight
    // formats as "08:00" under HOUR_COLON_MINUTE_FORMATTER.
    val sdFormat = SimpleDateFormat(style.pattern, Locale.TAIWAN)
    sdFormat.timeZone = TAIWAN_TIME_ZONE
    return sdFormat.format(this)
}

fun Date.getWeekDay(): String {
    // Uses the device's default time zone, not TAIWAN_TIME_ZONE, so near midnight the weekday can
    // differ from the date that toStringFormat prints.
    val calendar: Calendar = Calendar.getInstance(Locale.TAIWAN)
    calendar.time = this
    return getWeekDay(calendar)
}

/**
 * Get chinese week name.
 */
private fun getWeekDay(cal: Calendar): String {
    return when (cal.get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY ->  {
            "\u65E5"
        }
        Calendar.MONDAY -> {
            "\u4E00"
        }
        Calendar.TUESDAY ->  {
            "\u4E8C"
        }
        Calendar.WEDNESDAY -> {
            "\u4E09"
        }
        Calendar.THURSDAY ->  {
            "\u56DB"
        }
        Calendar.FRIDAY -> {
            "\u4E94"
        }
        Calendar.SATURDAY -> {
            "\u516D"
        }
        else -> ""
    }
}
