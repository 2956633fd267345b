/*
 * Gson-mapped model of one market index quote, keyed by the constructor's code and holding scalar
 * price, volume and advance/decline fields, a raw chart-point list and a separate TreeMap of chart
 * points. A freshly parsed instance is folded into an existing one through processInfoUpdate,
 * which overwrites only the scalar fields in place, so the chart collections on the receiving
 * instance are left as they were.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName
import java.util.TreeMap

open class MarketIndexInfo(
    @SerializedName("Commkey")
    val code: String
) {
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false

    var isMarketClose = false

    @SerializedName("ResponseCode")
    var responseCode: Int = 0

    @SerializedName("StatusCode")
    var statusCode: Int = 0

    /** 開盤價  */
    @SerializedName("OpenPr")
    var openPrice: Double = 0.toDouble()

    /** 最高價  */
    @SerializedName("HighPr")
    var highPrice: Double = 0.toDouble()

    /** 最低價  */
    @SerializedName("LowPr")
    var lowPrice: Double = 0.toDouble()

    /** 參考價  */
    @SerializedName("RefPr")
    var refPrice: Double = 0.toDouble()

    /** 成交價   */
    @SerializedName("SalePr")
    var dealPrice: Double = 0.toDouble()

    /** 漲跌幅 */
    @SerializedName("QuoteChange")
    var upDownRatio: Double = 0.toDouble()

    /** 成交量 */
    @SerializedName("TotalVolume")
    var totalVolume: Long = 0

    /** 下跌家數 */
    @SerializedName("DownQty")
    var downQty: Int = 0

    /** 上漲家數 */
    @SerializedName("UpQty")
    var upQty: Int = 0

    /** 下限家數 */
    @SerializedName("FloorQty")
    var floorQty: Int = 0

    /** 上限家數 */
    @SerializedName("CeilQty")
    var ceilingQty: Int = 0

    /** 被市價買進總股數 */
    @SerializedName("TotalMarketBuySt")
    var totalMarketBuy: Int = 0

    /** 被市價賣出總股數 */
    @SerializedName("TotalMarketSellSt")
    var totalMarketSell: Int = 0

    /** 前總成交量 */
    @SerializedName("PreTotalVolume")
    var preTotalVolume: Long = 0

    @SerializedName("ChartData")
    val rowChartData = arrayListOf<ChartData>()

    /**
     * The TreeMap keeps entries sorted by ascending Long key, so iterating it yields chart points
     * in key order, and putting an existing key replaces the earlier point.
     */
    var chartDataMap = TreeMap<Long, ChartData>()

    /**
     * Copies only the scalar quote fields; code, isMarketClose (set from the response as a whole),
     * rowChartData and chartDataMap keep their current values, so chart points must be merged
     * elsewhere.
     */
    open fun processInfoUpdate(newInfo: MarketIndexInfo) {
        // Every value is overwritten unconditionally, so a field absent from the new response
        // resets to its parsed default, such as 0, instead of keeping the previous value.
        statusCode = newInfo.statusCode
        isSuccess = newInfo.isSuccess
        openPrice = newInfo.openPrice
        highPrice = newInfo.highPrice
        lowPrice = newInfo.lowPrice
        refPrice = newInfo.refPrice
        dealPrice = newInfo.dealPrice
        upDownRatio = newInfo.upDownRatio
        totalVolume = newInfo.totalVolume
        downQty = newInfo.downQty
        upQty = newInfo.upQty
        floorQty = newInfo.floorQty
        ceilingQty = newInfo.ceilingQty
        totalMarketBuy = newInfo.totalMarketBuy
        totalMarketSell = newInfo.totalMarketSell
        preTotalVolume = newInfo.preTotalVolume
        responseCode = newInfo.responseCode
    }


    /**
     * Because every parameter has a default, Kotlin also emits a no-argument constructor, so Gson
     * starts from these defaults and replaces only the keys present in the JSON.
     */
    data class ChartData(
        @SerializedName("ClosePrice")
        var closePrice: Double = 0.0,
        @SerializedName("LowestPrice")
        var lowPrice: Double = 0.0,
        @SerializedName("OpenPrice")
        var openPrice: Double = 0.0,
        @SerializedName("HighestPrice")
        var highPrice: Double = 0.0,
        @SerializedName("Time")
        var time: Long = 0,
        @SerializedName("Volumn")
        var volume: Long = 0L
    )

}
