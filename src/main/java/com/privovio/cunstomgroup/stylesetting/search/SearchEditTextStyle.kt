package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of the search input. */
@Parcelize
data class SearchEditTextStyle(
    @ColorRes val editTextBackgroundColor: Int = R.color.customgroup_edit_text_background_color,
    @ColorRes val editTextHintTextAppearance: Int = R.color.customgroup_edit_text_hint_color,
    @ColorRes val editTextTextAppearance: Int = R.color.customgroup_edit_text_color
) : Parcelable
