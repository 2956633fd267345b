// Stand-in for the maker's sign-in library style settings (com.privovio.loginlibrary.module.style):
// the look of the sign-in page.
// Each setter keeps one resource id (colour, drawable or dimension) under its name; build() gives
// the setting the sign-in page receives in its Intent. Written from the app's callers.
package com.privovio.loginlibrary.module.style

import java.io.Serializable

class LoginStyleSetting internal constructor(
    /** Resource id per setter name (without "set"). */
    val resIds: Map<String, Int>,
    val buttons: Map<String, ButtonStyleSetting>
) : Serializable {

    class Builder {
        private val resIds = linkedMapOf<String, Int>()
        private val buttons = linkedMapOf<String, ButtonStyleSetting>()

        private fun put(name: String, resId: Int) = apply { resIds[name] = resId }

        fun setTopAppLogoImgResId(resId: Int) = put("topAppLogoImgResId", resId)
        fun setBackgroundImgResId(resId: Int) = put("backgroundImgResId", resId)
        fun setEditTextBackgroundColor(resId: Int) = put("editTextBackgroundColor", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setEditTextHintColorLogin(resId: Int) = put("editTextHintColorLogin", resId)
        fun setEditTextTextColor(resId: Int) = put("editTextTextColor", resId)
        fun setEditTextLoginAccountStartNoInputDrawable(resId: Int) = put("editTextLoginAccountStartNoInputDrawable", resId)
        fun setEditTextLoginAccountStartActiveDrawable(resId: Int) = put("editTextLoginAccountStartActiveDrawable", resId)
        fun setEditTextLoginPasswordStartNoInputDrawable(resId: Int) = put("editTextLoginPasswordStartNoInputDrawable", resId)
        fun setEditTextLoginPasswordStartActiveDrawable(resId: Int) = put("editTextLoginPasswordStartActiveDrawable", resId)
        fun setRegistryTextColor(resId: Int) = put("registryTextColor", resId)
        fun setForgotPasswordTextColor(resId: Int) = put("forgotPasswordTextColor", resId)
        fun setRememberTextColor(resId: Int) = put("rememberTextColor", resId)
        fun setFirstUseBackgroundResId(resId: Int) = put("firstUseBackgroundResId", resId)
        fun setFirstUseTopLogoImg(resId: Int) = put("firstUseTopLogoImg", resId)
        fun setFirstUseHasAccountTextColor(resId: Int) = put("firstUseHasAccountTextColor", resId)
        fun setLoginRememberPasswordSwitchOffBackground(resId: Int) = put("loginRememberPasswordSwitchOffBackground", resId)
        fun setLoginRememberPasswordSwitchOnBackground(resId: Int) = put("loginRememberPasswordSwitchOnBackground", resId)
        fun setLoginRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply { buttons["loginRequestButtonStyleSettingBuilder"] = builder.build() }
        fun setFirstUseButtonStyleSetting(builder: ButtonStyleSetting.Builder) = apply { buttons["firstUseButtonStyleSetting"] = builder.build() }

        fun build() = LoginStyleSetting(resIds.toMap(), buttons.toMap())
    }
}
