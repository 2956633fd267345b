/*
 * Holds a login result, where Gson reads guid from the Guid key and loginState starts as UNKNOWN.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class LoginData (
    @SerializedName("Guid")
    val guid: String?,
    val jwtToken: String?,
    var loginState: LoginState = LoginState.UNKNOWN
)
