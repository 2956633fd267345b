/*
 * Keeps one K-line row entirely as strings, with the change and change ratio included, and leaves
 * any numeric parsing to the code that reads it.
 */
package com.lorvono.android.cmoney.client.model

data class KLineData(val dateString: String,
                     val open: String,
                     val high: String,
                     val low: String,
                     val close: String,
                     val updown: String,
                     val updownRatio: String,
                     val totalVolume: String)
