/*
 * Formats a Date as text in the device's default locale.
 */
package com.lorvono.android.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatString(format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(this)
