/*
 * Models the stock-code groups that Gson reads from JSON, in sets and lists named after market
 * categories. Fields that have a SerializedName bind to those keys; taiwanFifty and
 * taiwanMiddleHundred bind by their own names.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class StockTarget(
    @SerializedName("TseAndOtc")
    val tseAndOtc: MutableSet<String> = mutableSetOf(),

    @SerializedName("StockFutures")
    val stockFutures: MutableSet<String> = mutableSetOf(),

    @SerializedName("DayTrade")
    val dayTrade: MutableSet<String> = mutableSetOf(),

    val taiwanFifty: MutableSet<String>,
    val taiwanMiddleHundred: MutableSet<String>,

    @SerializedName("IssuanceOfWarrants")
    val issuanceOfWarrants: MutableList<String> = mutableListOf(),

    @SerializedName("IssuanceOfConvertibleBonds")
    val issuanceOfConvertibleBonds: MutableList<String> = mutableListOf()
)
