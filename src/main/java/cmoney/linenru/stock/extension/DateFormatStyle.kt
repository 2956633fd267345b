/*
 * SimpleDateFormat patterns passed to Date.toStringFormat, where MM is the month, mm the minute
 * and HH the 24-hour hour; HOUR_COLON_MINUTE_FORMATTER turns 2:05 pm into "14:05".
 */
package cmoney.linenru.stock.extension

enum class DateFormatStyle(val pattern: String) {
    YEAR_SLASH_MONTH_SLASH_DAY_FORMATTER("yyyy/MM/dd"),
    YEAR_SLASH_MONTH_DASH_DAY_FORMATTER("yyyy-MM-dd"),
    YEAR_SLASH_MONTH_SLASH_DAY_SLASH_HOUR_MINUTE_FORMATTER("yyyy/MM/dd HH:mm"),
    MONTH_SLASH_DAY_HOUR_MINUTE_FORMATTER("MM/dd HH:mm"),
    YEAR_MONTH_DAY_FORMATTER("yyyyMMdd"),
    YEAR_MONTH_FORMATTER("yyyyMM"),
    HOUR_COLON_MINUTE_FORMATTER("HH:mm"),
    YEAR_SLASH_MONTH_FORMATTER("yyyy/MM"),
    YEAR_FORMATTER("yyyy"),
    MONTH_FORMATTER("MM"),
    MONTH_SLASH_DAY_FORMATTER("MM/dd"),
    HOUR_FORMATTER("HH")
}
