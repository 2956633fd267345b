// Stand-in for the maker's sign-in library style settings (com.privovio.loginlibrary.module.style):
// the look of the register page.
// Each setter keeps one resource id (colour, drawable or dimension) under its name; build() gives
// the setting the sign-in page receives in its Intent. Written from the app's callers.
package com.privovio.loginlibrary.module.style

import java.io.Serializable

class RegisterStyleSetting internal constructor(
    /** Resource id per setter name (without "set"). */
    val resIds: Map<String, Int>,
    val buttons: Map<String, ButtonStyleSetting>
) : Serializable {

    class Builder {
        private val resIds = linkedMapOf<String, Int>()
        private val buttons = linkedMapOf<String, ButtonStyleSetting>()

        private fun put(name: String, resId: Int) = apply { resIds[name] = resId }

        fun setBackgroundColor(resId: Int) = put("backgroundColor", resId)
        fun setTitleTextColor(resId: Int) = put("titleTextColor", resId)
        fun setEditTextTitleInfoTextColor(resId: Int) = put("editTextTitleInfoTextColor", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setEditTextInvalidBorderColor(resId: Int) = put("editTextInvalidBorderColor", resId)
        fun setEditTextInvalidTextColor(resId: Int) = put("editTextInvalidTextColor", resId)
        fun setEditTextBorderWidth(resId: Int) = put("editTextBorderWidth", resId)
        fun setSeparateLineColor(resId: Int) = put("separateLineColor", resId)
        fun setSeparateTextColor(resId: Int) = put("separateTextColor", resId)
        fun setPolicyTextColor(resId: Int) = put("policyTextColor", resId)
        fun setCountryCodeTextColor(resId: Int) = put("countryCodeTextColor", resId)
        fun setCountryCodeSeparateLineColor(resId: Int) = put("countryCodeSeparateLineColor", resId)
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply { buttons["registerButtonStyleSettingBuilder"] = builder.build() }

        fun build() = RegisterStyleSetting(resIds.toMap(), buttons.toMap())
    }
}
