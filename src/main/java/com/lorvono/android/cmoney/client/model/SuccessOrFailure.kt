/*
 * Wraps a JSON IsSuccess flag, which defaults to false.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class SuccessOrFailure(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false
)
