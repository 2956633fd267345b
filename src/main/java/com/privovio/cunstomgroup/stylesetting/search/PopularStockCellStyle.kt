package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a popular stock chip. */
@Parcelize
data class PopularStockCellStyle(
    @ColorRes val popularStockCellBackground: Int = R.color.customgroup_chip_background_color,
    @ColorRes val popularStockCellTextAppearance: Int = R.color.customgroup_chip_text_color
) : Parcelable
