/*
 * Holds colour resource ids for a text input and applies them to an EditText in one call.
 * appendStyleToView resolves each id against the input's context, sets the text and hint colours,
 * and tints the background with lineColor. The defaults let a caller override only some of the
 * colours.
 */
package com.privovio.cunstomgroup.stylesetting

import android.content.res.ColorStateList
import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a text input: its text, hint and underline. */
@Parcelize
data class EditTextStyle(
    @ColorRes val textColor: Int = R.color.customgroup_edit_text_color,
    @ColorRes val hintTextColor: Int = R.color.customgroup_edit_text_hint_color,
    @ColorRes val lineColor: Int = R.color.customgroup_accent_color
) : Parcelable {

    companion object {
        fun appendStyleToView(editText: EditText, style: EditTextStyle) {
            val context = editText.context
            editText.setTextColor(ContextCompat.getColor(context, style.textColor))
            editText.setHintTextColor(ContextCompat.getColor(context, style.hintTextColor))
            // A single-colour tint list gives the background the same tint in every state, whether
            // the input is focused or not.
            editText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, style.lineColor))
        }
    }
}
