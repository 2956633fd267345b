/*
 * Holds one chart point: a close price, a Long time and an Int volume.
 */
package com.lorvono.android.cmoney.client.model

data class ChartData (
        val ClosePrice: Double,
        val Time: Long,
        val Volumn: Int
)
