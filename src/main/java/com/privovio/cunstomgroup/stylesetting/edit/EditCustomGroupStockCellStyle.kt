package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a stock row in the group editor. */
@Parcelize
data class EditCustomGroupStockCellStyle(
    @ColorRes val backgroundColor: Int,
    @ColorRes val stockCodeTextColor: Int,
    @ColorRes val dividerLineColor: Int
) : Parcelable
