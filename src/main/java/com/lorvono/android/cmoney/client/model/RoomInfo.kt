/*
 * Maps one room's JSON to its id, status code, online member count and unread messages, the last
 * defaulting empty.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RoomInfo(
    @SerializedName("RoomId") val id: Int,
    @SerializedName("StatusCode") val statusCode: Int,
    @SerializedName("OnlineMemberCount") val onlineMemberCount: Int,
    @SerializedName("UnReadMessages") val unreadMessages : ArrayList<MessageInfo> = arrayListOf()
)
