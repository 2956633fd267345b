package com.privovio.stockauthorityforum.utils.extfun

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time in seconds as "yyyy/MM/dd HH:mm" in the device's time zone.
 */
fun Long.toTimeString(): String = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(Date(this * 1000))
