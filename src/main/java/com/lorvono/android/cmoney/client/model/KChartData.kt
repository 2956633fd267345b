/*
 * Immutable candlestick record: a date, the open, high, low and close prices, and the volume and
 * amount as doubles.
 */
package com.lorvono.android.cmoney.client.model

import java.util.Date

data class KChartData(
        val date: Date,
        val open: Double,
        val high: Double,
        val low: Double,
        val close: Double,
        val volume: Double,
        val amount: Double)
