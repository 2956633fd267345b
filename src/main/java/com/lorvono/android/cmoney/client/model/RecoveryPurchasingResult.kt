/*
 * Result of restoring a purchase: a private auth type, expiry time as text, and response code.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class RecoveryPurchasingResult(
    @SerializedName("AuthType")
    private var authType: Int = 0,
    @SerializedName("AuthExpTime")
    var authExpTime: String = "",
    @SerializedName("ResponseCode")
    var responseCode: Int = 0
) {

    /**
     * Only auth type 1 yields PAID; any other value, including the default 0, gives UNKNOWN.
     */
    fun getAuthState() =
        if (authType == 1) UserAuthState.PAID
        else UserAuthState.UNKNOWN
}
