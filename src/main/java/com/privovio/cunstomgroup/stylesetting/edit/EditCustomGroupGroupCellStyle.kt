package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.EditTextStyle
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a group row in the group editor. */
@Parcelize
data class EditCustomGroupGroupCellStyle(
    @ColorRes val backgroundColor: Int,
    @ColorRes val groupNameTextColor: Int,
    @ColorRes val dividerLineColor: Int,
    val editButtonStyleSetting: ButtonStyleSetting,
    @ColorRes val renameImageColor: Int = R.color.customgroup_icon_color,
    @ColorRes val sortButtonColor: Int = R.color.customgroup_icon_color,
    val editTextStyle: EditTextStyle = EditTextStyle()
) : Parcelable
