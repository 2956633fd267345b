package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a history row; [historyCellCleanIconColor] is its add button. */
@Parcelize
data class HistoryCellStyle(
    @ColorRes val cellDividerLineColor: Int = R.color.customgroup_divider_color,
    @ColorRes val stockNameTextAppearance: Int = R.color.customgroup_title_text_color,
    @ColorRes val stockCodeTextAppearance: Int = R.color.customgroup_secondary_text_color,
    @ColorRes val historyCellCleanIconColor: Int = R.color.customgroup_accent_color
) : Parcelable
