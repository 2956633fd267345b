package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * The look of the search page; every value is a colour resource id (the "TextAppearance" ones
 * colour text).
 */
@Parcelize
data class SearchViewStyle(
    @ColorRes val searchViewBackgroundColor: Int = R.color.customgroup_background_color,
    @ColorRes val searchViewResultTitleTextAppearance: Int = R.color.customgroup_title_text_color,
    @ColorRes val popularStockBackground: Int = R.color.customgroup_background_color,
    @ColorRes val popularStockNameTextAppearance: Int = R.color.customgroup_title_text_color,
    val popularStockCellStyle: PopularStockCellStyle = PopularStockCellStyle(),
    val searchResultCellStyle: SearchResultCellStyle = SearchResultCellStyle(),
    @ColorRes val historyTitleTextAppearance: Int = R.color.customgroup_title_text_color,
    @ColorRes val historyCleanIconColor: Int = R.color.customgroup_icon_color,
    val historyCellStyle: HistoryCellStyle = HistoryCellStyle(),
    @ColorRes val historyBackgroundColor: Int = R.color.customgroup_background_color,
    val searchEditTextStyle: SearchEditTextStyle = SearchEditTextStyle()
) : Parcelable
