// Stand-in for the maker's sign-in library style settings (com.privovio.loginlibrary.module.style):
// the look of the verify-code page.
// Each setter keeps one resource id (colour, drawable or dimension) under its name; build() gives
// the setting the sign-in page receives in its Intent. Written from the app's callers.
package com.privovio.loginlibrary.module.style

import java.io.Serializable

class VerifyCodeStyleSetting internal constructor(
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
        fun setEditTextInputInfoTextColor(resId: Int) = put("editTextInputInfoTextColor", resId)
        fun setEditTextBorderColor(resId: Int) = put("editTextBorderColor", resId)
        fun setCellphoneTextColor(resId: Int) = put("cellphoneTextColor", resId)
        fun setResendButtonEnableTextColor(resId: Int) = put("resendButtonEnableTextColor", resId)
        fun setVerifyCodeDurationTextColor(resId: Int) = put("verifyCodeDurationTextColor", resId)
        fun setVerifyCodeSendHasDoneInfoTextColor(resId: Int) = put("verifyCodeSendHasDoneInfoTextColor", resId)
        fun setVerifySuccessImage(resId: Int) = put("verifySuccessImage", resId)
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply { buttons["requestButtonStyleSettingBuilder"] = builder.build() }
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply { buttons["successAndUseAppButtonStyleSettingBuilder"] = builder.build() }

        fun build() = VerifyCodeStyleSetting(resIds.toMap(), buttons.toMap())
    }
}
