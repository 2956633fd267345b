package com.privovio.cunstomgroup.stylesetting.transferdialog

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a group row in the transfer dialog. */
@Parcelize
data class TransferCellStyle(
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int = R.color.customgroup_dialog_text_color
) : Parcelable
