/*
 * Static helpers that format epoch times and calendar dates as text. Second- and millisecond-based
 * times go through getTimeDisplay, which applies a caller-supplied SimpleDateFormat pattern with
 * the Taiwan locale. The weekday helpers map Calendar's day of week to a single Chinese character.
 * A yyyyMMdd helper formats today or a given calendar.
 */
package cmoney.linenru.stock.remoteconfig

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * With a private constructor, only the companion functions can be used.
 */
class DateTimeDisplayMethod private constructor() {

    companion object {

        private const val MINUTE_OF_DAY = 60 * 24
        private const val MINUTE_OF_HOUR = 60
        private const val MINUTE_OF_WEEK = MINUTE_OF_DAY * 7

        fun getForumItemTimeDisplayWithSecond(second: Long, format: String): String {
            // Converts seconds to milliseconds before formatting; for example, 90 becomes 90000.
            return getTimeDisplay(second * 1000, format)
        }

        fun getTimeDisplay(millisecond: Long, format: String): String {
            val date = Date(millisecond)
            // Creates a new formatter on every call, which uses the device's default time zone.
            return SimpleDateFormat(format, Locale.TAIWAN).format(date)
        }

        fun getWeekDay(dateData: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = dateData
            // Any value outside SUNDAY through SATURDAY gives an empty string.
            return when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> "日"
                Calendar.MONDAY -> "一"
                Calendar.TUESDAY -> "二"
                Calendar.WEDNESDAY -> "三"
                Calendar.THURSDAY -> "四"
                Calendar.FRIDAY -> "五"
                Calendar.SATURDAY -> "六"
                else -> ""
            }
        }

        fun getWeekDay(dateData: Calendar): String {
            return when (dateData[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> "日"
                Calendar.MONDAY -> "一"
                Calendar.TUESDAY -> "二"
                Calendar.WEDNESDAY -> "三"
                Calendar.THURSDAY -> "四"
                Calendar.FRIDAY -> "五"
                Calendar.SATURDAY -> "六"
                else -> ""
            }
        }

        /**
         * 取得今天或指定日的 "yyyyMMdd"
         *
         * @return String
         */
        fun getYearMonthDayTextWithoutSlash(calendar: Calendar = Calendar.getInstance(Locale.TAIWAN)): String {
            val date = calendar.time
            return SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).format(date)
        }
    }

}
