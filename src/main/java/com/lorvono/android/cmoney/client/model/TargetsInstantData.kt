package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
 * This data class builds the structure of
 * retrieving real-time last transaction price info of the targets/series
 * Represents multiple quote items for polling data
 */
data class TargetsInstantData(

        //Whether the market is closed
        @SerializedName("IsMarketClosed")
        var isMarketClose: Boolean = false,

        //Retrieves multiple quote item info
        @SerializedName("TickInfoSet")
        var tickInfoSet: ArrayList<TickInfo> = arrayListOf(),

        //Polling count
        var pollingCount: Int = 0
) {
    //Target/series commkeys, each followed by a comma
    val commKeys: String
        get() {
            val builder = StringBuilder()
            for (tickInfo in tickInfoSet) {
                // Every id gets a trailing comma, so ids "A" and "B" give "A,B,"; no ids gives
                // nothing.
                builder.append(tickInfo.targetId + ",")
            }
            return builder.toString()
        }

    //Target/series status codes, each followed by a comma
    val statusCodes: String
        get() {
            val builder = StringBuilder()
            for (tickInfo in tickInfoSet) {
                // Codes follow tickInfoSet order, matching commKeys position by position; an unset
                // code appears as 0.
                builder.append(tickInfo.statusCode.toString() + ",")
            }
            return builder.toString()
        }

    /**
     * Creates the list of quote items
     * The list is filled with TickInfo instances, one per id, each a single quote item
     */
    fun createInitialTickInfoSet(idSet: List<String>): TargetsInstantData {
        for (id in idSet) {
            // Appends without clearing, so calling this twice or on a filled set duplicates
            // entries. Other fields keep their defaults.
            tickInfoSet.add(TickInfo(targetId = id))
        }
        // Returns this same instance, so the call can be chained after construction.
        return this
    }

    //Represents a single quote item
    data class TickInfo(
            //Quote item commkey
            @SerializedName("Commkey")
            var targetId: String = "",

            //Quote item status code
            @SerializedName("StatusCode")
            var statusCode: Int = 0,

            //Opening price
            @SerializedName("OpenPrice")
            var openPrice: Double = 0.0,

            //Highest price
            @SerializedName("HighestPrice")
            var highestPrice: Double = 0.0,

            //Lowest price
            @SerializedName("LowestPrice")
            var lowestPrice: Double = 0.0,

            //Last traded price
            @SerializedName("DealPrice")
            var dealPrice: Double = 0.0,

            //The change of the quote item price
            @SerializedName("PriceChange")
            var priceChange: Double = 0.0,

            //The change of the quote item price as a ratio
            @SerializedName("QuoteChange")
            var upDownRatio: Double = 0.0)
}
