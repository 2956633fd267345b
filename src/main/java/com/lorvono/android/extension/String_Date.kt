/*
 * Parses strings into Dates in the default locale. Any parse failure is recorded to Crashlytics
 * and rethrown as an IllegalArgumentException that names the bad text.
 */
package com.lorvono.android.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.toDate(format: String): Date =
        try {
            SimpleDateFormat(format, Locale.getDefault()).parse(this)
        } catch (ex: Exception) {
            ex.also { FirebaseCrashlytics.getInstance().recordException(it) }
            throw IllegalArgumentException("文字轉日期錯誤: $this")
        }

/**
 * 取得預設日期
 * 西元年月日
 * ex.20210126或202101
 */
fun String.toDefaultDate(): Date {
    // Six characters are taken as year and month, so day 01 is appended and the result is the
    // first day of that month.
    val correctDate = if (this.length == 6) "${this}01" else this
    return try {
        SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(correctDate)
    } catch (ex: Exception) {
        ex.also { FirebaseCrashlytics.getInstance().recordException(it) }
        throw IllegalArgumentException("文字轉日期錯誤yyyyMMdd: $correctDate")
    }
}
