package com.privovio.cunstomgroup.view.addstock.style

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of the add-to-group dialog. */
@Parcelize
data class AddDialogViewStyle(
    @ColorRes val backgroundColor: Int = R.color.customgroup_dialog_background_color,
    @ColorRes val titleTextColor: Int = R.color.customgroup_dialog_text_color,
    @ColorRes val groupNameTextColor: Int = R.color.customgroup_dialog_text_color,
    @ColorRes val checkColor: Int = R.color.customgroup_accent_color
) : Parcelable
