/*
 * Holds two lists of MessageInfo that Gson reads from the JSON keys AdditionalMessages and
 * LastMessages.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both lists default to empty.
 */
data class RoomBeginningMessage(
    @SerializedName("AdditionalMessages")
    var additionalMessages: ArrayList<MessageInfo> = arrayListOf(),
    @SerializedName("LastMessages")
    var lastMessages: ArrayList<MessageInfo> = arrayListOf()
)
