/*
 * Server answer on whether a purchase may start, plus its response code and message.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class ReadyPurchasedResponse(
    @SerializedName("IsReadyPurchase")
    var isReady: Boolean = false,
    @SerializedName("ResponseCode")
    var code: Int = 0,
    @SerializedName("ResponseMsg")
    var errorMessage: String = ""
)
