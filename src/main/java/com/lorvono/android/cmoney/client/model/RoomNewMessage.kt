/*
 * Carries the JSON flags IsSuccess and IsStopPolling, both defaulting false, plus a list of
 * RoomInfo entries defaulting empty.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RoomNewMessage(
    @SerializedName("IsStopPolling") val isStopPolling: Boolean =false,
    @SerializedName("RoomInfos") val rooms: ArrayList<RoomInfo> = arrayListOf(),
    @SerializedName("IsSuccess")val isSuccess:Boolean = false
)
