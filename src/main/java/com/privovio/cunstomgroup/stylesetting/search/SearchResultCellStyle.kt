package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a search result row; [stockCellCleanButtonIconColor] is its add button. */
@Parcelize
data class SearchResultCellStyle(
    @ColorRes val cellDividerLineColor: Int = R.color.customgroup_divider_color,
    @ColorRes val stockNameTextAppearance: Int = R.color.customgroup_title_text_color,
    @ColorRes val stockCodeTextAppearance: Int = R.color.customgroup_secondary_text_color,
    @ColorRes val stockCellCleanButtonIconColor: Int = R.color.customgroup_accent_color
) : Parcelable
