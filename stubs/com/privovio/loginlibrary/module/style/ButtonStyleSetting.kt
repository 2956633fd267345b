// Stand-in for the maker's sign-in library style settings (com.privovio.loginlibrary.module.style):
// the look of one button in its unable, enable and active states.
// Each setter keeps one resource id (colour, drawable or dimension) under its name; build() gives
// the setting the sign-in page receives in its Intent. Written from the app's callers.
package com.privovio.loginlibrary.module.style

import java.io.Serializable

class ButtonStyleSetting internal constructor(
    /** Resource id per setter name (without "set"). */
    val resIds: Map<String, Int>
) : Serializable {

    class Builder {
        private val resIds = linkedMapOf<String, Int>()

        private fun put(name: String, resId: Int) = apply { resIds[name] = resId }

        fun setUnableTextColor(resId: Int) = put("unableTextColor", resId)
        fun setEnableTextColor(resId: Int) = put("enableTextColor", resId)
        fun setActiveTextColor(resId: Int) = put("activeTextColor", resId)
        fun setUnableBackgroundColor(resId: Int) = put("unableBackgroundColor", resId)
        fun setEnableBackgroundColor(resId: Int) = put("enableBackgroundColor", resId)
        fun setActiveBackgroundColor(resId: Int) = put("activeBackgroundColor", resId)
        fun setUnableBorderColor(resId: Int) = put("unableBorderColor", resId)
        fun setEnableBorderColor(resId: Int) = put("enableBorderColor", resId)
        fun setActiveBorderColor(resId: Int) = put("activeBorderColor", resId)
        fun setBorderWidth(resId: Int) = put("borderWidth", resId)

        fun build() = ButtonStyleSetting(resIds.toMap())
    }
}
