/*
 * Converts epoch milliseconds to a Calendar in the default time zone and locale.
 */
package cmoney.linenru.stock.extension

import java.util.Calendar

fun Long.toCalendar(): Calendar {
    return Calendar.getInstance().apply { timeInMillis = this@toCalendar }
}
