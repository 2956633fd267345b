package com.lorvono.android.cmoney.client.model

/**
 * Every property has a default, so an instance can be built with no arguments, and a zero price or
 * quantity cannot be told apart from an unset one. Each instance gets its own ChartData list,
 * which equals() also compares.
 */
data class TopFive(
    var Commkey: String = "",
    var PackageDataType: Int = 0,
    var BuyOrSell: Int = 0,
    var RefPrice: Double = 0.0,
    var OpenPrice: Double = 0.0,
    var CeilingPrice: Double = 0.0,
    var LowestPrice: Double = 0.0,
    var PrevClose: Double = 0.0,
    var ClosePrice: Double = 0.0,
    var PriceChange: Double = 0.0,
    var QuoteChange: Double = 0.0,
    var LimitUp: Double = 0.0,
    var LimitDown: Double = 0.0,
    var TickQty: Int = 0,
    var TotalQty: Int = 0,
    var BidQty: Int = 0,
    var AskQty: Int = 0,
    var BuyPr1: Double = 0.0,
    var BuyPr2: Double = 0.0,
    var BuyPr3: Double = 0.0,
    var BuyPr4: Double = 0.0,
    var BuyPr5: Double = 0.0,
    var BuyQty1: Int = 0,
    var BuyQty2: Int = 0,
    var BuyQty3: Int = 0,
    var BuyQty4: Int = 0,
    var BuyQty5: Int = 0,
    var SellPr1: Double = 0.0,
    var SellPr2: Double = 0.0,
    var SellPr3: Double = 0.0,
    var SellPr4: Double = 0.0,
    var SellPr5: Double = 0.0,
    var SellQty1: Int = 0,
    var SellQty2: Int = 0,
    var SellQty3: Int = 0,
    var SellQty4: Int = 0,
    var SellQty5: Int = 0,
    var MarketTime: Long = 0L,
    var ChartData: List<ChartData> = mutableListOf()
)
