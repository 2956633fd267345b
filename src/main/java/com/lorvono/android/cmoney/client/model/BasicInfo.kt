package com.lorvono.android.cmoney.client.model

/**
 * @param stockID 股票代碼
 * @param price 當前股價
 * @param industry 股票之於產業別
 * @param capitalStock 實收資本(元)
 */
data class BasicInfo(
    var stockID: String,
    var price: Double = 0.0,
    var industry: String = "",
    var capitalStock: String = ""
)
