/*
 * Describes a purchasable product as Gson reads it, with device, purchase, authorization and
 * product types held as integer codes.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
 * packageName and productTypeCode have no defaults, so any direct construction must pass both.
 */
class ProductInfo(
    @SerializedName("MobileProductSn")
    var mobileProductCode: Int = 0,
    @SerializedName("ProductId")
    var productId: String = "",
    @SerializedName("ProductName")
    var name: String = "",
    @SerializedName("AppId")
    var appId: Int = 0,
    @SerializedName("Device")
    var deviceCode: Int = 0,
    @SerializedName("PurchaseType")
    var purchaceCode: Int = 0,
    @SerializedName("PurchaseAuthType")
    var purchaseAuthCode: Int = 0,
    @SerializedName("Price")
    var price: Double = 0.0,
    @SerializedName("PackageName")
    var packageName: String,
    @SerializedName("ProductType")
    var productTypeCode: Int
) {
    /**
     * Gives a name to product type codes; only NONE, code 0, is defined.
     */
    enum class ProductType(val code: Int) {
        NONE(0)
    }
}
