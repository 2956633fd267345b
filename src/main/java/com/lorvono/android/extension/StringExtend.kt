/*
 * Turns numbers into text with thousands grouping, and converts strings to values leniently,
 * falling back to a caller default instead of throwing. The formatting helpers all use the pattern
 * #,###.##. The HideZero and decimalFormat variants show a dash where the value is zero or null.
 */
package com.lorvono.android.extension

import java.text.DecimalFormat

/**
 * Groups by thousands and keeps at most two decimals without trailing zeros. For example,
 * 1234567.891 becomes 1,234,567.89 and 1234.5 becomes 1,234.5 in a locale that uses comma and dot.
 */
fun String.Companion.thousandFormat(value: Int): String =
        DecimalFormat("#,###.##").format(value)

fun String.Companion.thousandFormat(value: Double?): String =
        value?.let { DecimalFormat("#,###.##").format(value) } ?: "-"

fun String.Companion.thousandFormat(value: Float): String =
        DecimalFormat("#,###.##").format(value)

fun String.Companion.thousandFormat(value: Long): String =
        DecimalFormat("#,###.##").format(value)

fun String.Companion.thousandFormatHideZero(value: Float): String =
        if (value != 0f) DecimalFormat("#,###.##").format(value) else "-"

fun String.Companion.thousandFormatHideZero(value: Int): String =
        if (value != 0) DecimalFormat("#,###.##").format(value) else "-"

fun String.Companion.thousandFormatHideZero(value: Double): String =
        if (value != 0.0) DecimalFormat("#,###.##").format(value) else "-"

fun Double?.decimalFormat(pattern: String): String =
        this?.let { if (it != 0.0) DecimalFormat(pattern).format(it) else "-" } ?: "-"

fun String.toBool(): Boolean = this == "1" || this == "true"

fun String.toIntSafely(default: Int): Int = this.toIntOrNull() ?: default

fun String.toDoubleSafely(default: Double): Double = this.toDoubleOrNull() ?: default

fun String.toLongSafely(default: Long): Long = this.toLongOrNull() ?: default

fun String.toFloatSafely(default: Float): Float = this.toFloatOrNull() ?: default

val String.empty: String
    get() = ""

val String.zhEmpty: String
    get() = "    "
