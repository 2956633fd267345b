package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * sticker response
 */

data class Stickers(
    @SerializedName("FolderIcon") val folderIconPath: String,
    @SerializedName("StickerUrls") val stickerUrls: ArrayList<String> = arrayListOf(),
)
