package com.lorvono.android.cmoney.client.model

import java.util.Date

/**
 * copy() shares the same mutable Date instance, so changing it affects both.
 */
data class KChartData(
        val date: Date,
        val openPrice: Double,
        val highestPrice: Double,
        val lowestPrice: Double,
        val closePrice: Double,
        val increasePercentage: Double,
        val totalVolume: Double)
