/*
 * Checks the String and number formatting extensions under the US locale: grouping with two
 * decimals, "-" for null or zero, fallback values for unparsable text, and parsing a year-month
 * into a date.
 */
package com.lorvono.android.extension

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Locale

/** The number and date text rules the app's screens show values with. */
class StringExtendTest {

    @Test
    fun numbersAreGroupedWithDashesForMissingOrZeroAndBadTextGivesTheDefault() {
        val locale = Locale.getDefault()
        // The default locale decides the grouping and decimal marks, so it is forced to US here
        // and restored in finally.
        Locale.setDefault(Locale.US)
        try {
            assertEquals("1,234,567.89", String.thousandFormat(1234567.891))
            assertEquals("-", String.thousandFormat(null as Double?))
            assertEquals("-", String.thousandFormatHideZero(0))
            assertEquals("-", (0.0 as Double?).decimalFormat("0.00"))
            assertEquals(12.5, "12.5".toDoubleSafely(0.0), 0.0)
            assertEquals(-1, "3x".toIntSafely(-1))

            // "202101" holds only a year and a month, so the parsed date falls on the first day of
            // that month.
            val month = Calendar.getInstance().apply { time = "202101".toDefaultDate() }
            assertEquals(listOf(2021, Calendar.JANUARY, 1),
                listOf(month.get(Calendar.YEAR), month.get(Calendar.MONTH), month.get(Calendar.DAY_OF_MONTH)))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
