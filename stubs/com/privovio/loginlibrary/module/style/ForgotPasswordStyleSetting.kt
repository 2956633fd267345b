// Stand-in for the maker's sign-in library style settings (com.privovio.loginlibrary.module.style):
// the look of the forgot-password page.
// Each setter keeps one resource id (colour, drawable or dimension) under its name; build() gives
// the setting the sign-in page receives in its Intent. Written from the app's callers.
package com.privovio.loginlibrary.module.style

import java.io.Serializable

class ForgotPasswordStyleSetting internal constructor(
    /** Resource id per setter name (without "set"). */
    val resIds: Map<String, Int>,
    val buttons: Map<String, ButtonStyleSetting>
) : Serializable {

    class Builder {
        private val resIds = linkedMapOf<String, Int>()
        private val buttons = linkedMapOf<String, ButtonStyleSetting>()

        private fun put(name: String, resId: Int) = apply { resIds[name] = resId }

        fun setBackgroundColor(resId: Int) = put("backgroundColor", resId)
        fun setTitleColor(resId: Int) = put("titleColor", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setEditTextTextColor(resId: Int) = put("editTextTextColor", resId)
        fun setEditTextBorderWidth(resId: Int) = put("editTextBorderWidth", resId)
        fun setPageInfoTextColor(resId: Int) = put("pageInfoTextColor", resId)
        fun setTabIndicatorColor(resId: Int) = put("tabIndicatorColor", resId)
        fun setTabBorderColor(resId: Int) = put("tabBorderColor", resId)
        fun setTabBorderWidth(resId: Int) = put("tabBorderWidth", resId)
        fun setSelectedTabTextColor(resId: Int) = put("selectedTabTextColor", resId)
        fun setUnselectedTabBackground(resId: Int) = put("unselectedTabBackground", resId)
        fun setUnselectedTabTextColor(resId: Int) = put("unselectedTabTextColor", resId)
        fun setCountryCodeTextColor(resId: Int) = put("countryCodeTextColor", resId)
        fun setCountryCodeSeparateLineColor(resId: Int) = put("countryCodeSeparateLineColor", resId)
        fun setNextStepButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply { buttons["nextStepButtonStyleSettingBuilder"] = builder.build() }

        fun build() = ForgotPasswordStyleSetting(resIds.toMap(), buttons.toMap())
    }
}
