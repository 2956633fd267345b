package com.privovio.data_additionalinformation.model.storage.room

/**
 * 商品類型和服務類型的組合，做為相關的參考物件
 */
internal data class CommodityReference(
    val commodityTypeName: String,
    val target: String,
)
