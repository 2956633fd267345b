/*
 * Formats numbers for display, showing a dash for zero or a missing value.
 */
package cmoney.linenru.stock.extension

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.hideZeroResult() = if (this == 0.0) "-" else this.toString()

fun Int.hideZeroResult() = if (this == 0) "-" else this.toString()

fun Number?.toNumberFormat(autoFillZero: Boolean = true,
                           count: Int = 0,
                           roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
                           negativePrefix: String = "-",
                           positivePrefix: String = "",
                           invalidText: String = "-",
                           addThousandsSign: Boolean = false): String {
    if (this == null) return invalidText
    val decimalFormat = DecimalFormat()
    val thousandsSign = if (addThousandsSign) "###," else ""
    // With count 2 the pattern is ##0.00, so 1234.5 shows 1234.50, or 1,234.50 with grouping; with
    // autoFillZero false it is ###.##, so it shows 1234.5.
    val pattern = if (autoFillZero) {
        if (count == 0) "${thousandsSign}##0" else "${thousandsSign}##0." + "0".repeat(count)
    } else {
        if (count == 0) "${thousandsSign}###" else "${thousandsSign}###." + "#".repeat(count)
    }
    decimalFormat.applyPattern(pattern)
    // The prefixes are set after applyPattern, so they replace the pattern's default signs; e.g.
    // positivePrefix "+" turns 3 into +3.
    decimalFormat.negativePrefix = negativePrefix
    decimalFormat.positivePrefix = positivePrefix
    // With the HALF_EVEN default and count 0, 2.5 shows 2 and 3.5 shows 4.
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this)
}
