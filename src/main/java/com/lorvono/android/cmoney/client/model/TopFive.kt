/*
 * Holds one quote snapshot that Gson fills from JSON, with each @SerializedName key mapped onto a
 * Kotlin property. It carries reference, open, close and previous-close prices, limit-up and
 * limit-down bounds, traded and bid/ask quantities, five numbered buy and sell price/quantity
 * pairs, a market time and a list of ChartData points. Every field is a var, so callers can update
 * an instance in place.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use. A key missing from the JSON then keeps its default of 0, 0.0, 0L, an empty
 * string or an empty list. Level n pairs buyPrN with buyQtyN and sellPrN with sellQtyN. These are
 * separate fields rather than an array, so code that reads every level must name each field.
 */
data class TopFive(
    @SerializedName("Commkey") var commkey: String = "",
    @SerializedName("PackageDataType") var packageDataType: Int = 0,
    @SerializedName("BuyOrSell") var buyOrSell: Int = 0,
    @SerializedName("RefPrice") var refPrice: Double = 0.0,
    @SerializedName("OpenPrice") var openPrice: Double = 0.0,
    @SerializedName("CeilingPrice") var ceilingPrice: Double = 0.0,
    @SerializedName("LowestPrice") var lowestPrice: Double = 0.0,
    @SerializedName("PrevClose") var prevClose: Double = 0.0,
    @SerializedName("ClosePrice") var closePrice: Double = 0.0,
    @SerializedName("PriceChange") var priceChange: Double = 0.0,
    @SerializedName("QuoteChange") var quoteChange: Double = 0.0,
    @SerializedName("LimitUp") var limitUp: Double = 0.0,
    @SerializedName("LimitDown") var limitDown: Double = 0.0,
    @SerializedName("TickQty") var tickQty: Int = 0,
    @SerializedName("TotalQty") var totalQty: Int = 0,
    @SerializedName("BidQty") var bidQty: Int = 0,
    @SerializedName("AskQty") var askQty: Int = 0,
    @SerializedName("BuyPr1") var buyPr1: Double = 0.0,
    @SerializedName("BuyPr2") var buyPr2: Double = 0.0,
    @SerializedName("BuyPr3") var buyPr3: Double = 0.0,
    @SerializedName("BuyPr4") var buyPr4: Double = 0.0,
    @SerializedName("BuyPr5") var buyPr5: Double = 0.0,
    @SerializedName("BuyQty1") var buyQty1: Int = 0,
    @SerializedName("BuyQty2") var buyQty2: Int = 0,
    @SerializedName("BuyQty3") var buyQty3: Int = 0,
    @SerializedName("BuyQty4") var buyQty4: Int = 0,
    @SerializedName("BuyQty5") var buyQty5: Int = 0,
    @SerializedName("SellPr1") var sellPr1: Double = 0.0,
    @SerializedName("SellPr2") var sellPr2: Double = 0.0,
    @SerializedName("SellPr3") var sellPr3: Double = 0.0,
    @SerializedName("SellPr4") var sellPr4: Double = 0.0,
    @SerializedName("SellPr5") var sellPr5: Double = 0.0,
    @SerializedName("SellQty1") var sellQty1: Int = 0,
    @SerializedName("SellQty2") var sellQty2: Int = 0,
    @SerializedName("SellQty3") var sellQty3: Int = 0,
    @SerializedName("SellQty4") var sellQty4: Int = 0,
    @SerializedName("SellQty5") var sellQty5: Int = 0,
    @SerializedName("MarketTime") var marketTime: Long = 0L,
    @SerializedName("ChartData") var chartData: List<ChartData> = mutableListOf()
)
