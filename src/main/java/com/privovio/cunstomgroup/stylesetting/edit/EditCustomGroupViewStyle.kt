package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.TabLayoutStyle
import kotlinx.parcelize.Parcelize

/**
 * The look of the group editor: [editGroupTabLayoutStyle] for the stocks/groups tabs,
 * [editAddStockTabLayoutStyle] for the tab of each group's stock page.
 */
@Parcelize
data class EditCustomGroupViewStyle(
    @ColorRes val statusBarColor: Int,
    @ColorRes val toolbarTitleTextColor: Int,
    val editAddStockTabLayoutStyle: TabLayoutStyle,
    val editGroupTabLayoutStyle: TabLayoutStyle,
    val toolbarSearchStockButtonStyle: ButtonStyleSetting,
    val toolbarCancelEditGroupButtonStyle: ButtonStyleSetting,
    val editStockCellStyle: EditCustomGroupStockCellStyle,
    val editGroupCellStyle: EditCustomGroupGroupCellStyle
) : Parcelable
