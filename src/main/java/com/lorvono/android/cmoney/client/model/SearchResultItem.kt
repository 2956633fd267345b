package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
 * 搜尋結果
 */

data class SearchResultItem(
    @SerializedName("Key") val targetId: String,
    @SerializedName("Value") val targetName: String
)
