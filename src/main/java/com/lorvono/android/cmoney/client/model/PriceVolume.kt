/*
 * Holds one stock's real-time quote as parsed by Gson, with prices, change and five-day volume
 * kept as text and total volume as an integer.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
 * Only the ID and name must be given; the last three prices have no SerializedName, so Gson
 * matches them by their Kotlin names.
 */
data class PriceVolume(
    @SerializedName("標的")
    val stockID: String,
    @SerializedName("標的名稱")
    var stockName: String,
    @SerializedName("即時成交價")
    var lastPrice: String = "",
    @SerializedName("漲跌幅")
    var fluctuation: String = "",
    @SerializedName("五日均量")
    var AVGOL5: String = "",
    @SerializedName("總量")
    var totalVolume: Int = 0,
    @SerializedName("參考價")
    var refPrice: String = "",
    @SerializedName("漲停價")
    var limitUpPrice: String = "",
    @SerializedName("跌停價")
    var limitDownPrice: String = "",
    @SerializedName("即時總成交金額")
    var instantTradingMillionPrice: Double? = null,
    var openPrice: Double = 0.0,
    var highestPrice: Double = 0.0,
    var lowestPrice: Double = 0.0
) {
}
