/*
 * Holds colour resource ids for a Material TabLayout and applies them in one call.
 * appendStyleToView resolves each id against the tab row's context and sets the unselected and
 * selected text colours, the background and the selected-tab indicator. None of the fields has a
 * default, so every caller must supply all four.
 */
package com.privovio.cunstomgroup.stylesetting

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import kotlinx.parcelize.Parcelize

/** Colours (resource ids) of a tab row. */
@Parcelize
data class TabLayoutStyle(
    @ColorRes val tabUnSelectTextColor: Int,
    @ColorRes val tabSelectTextColor: Int,
    @ColorRes val tabBackgroundColor: Int,
    @ColorRes val tabSelectIndicatorColor: Int
) : Parcelable {

    companion object {
        fun appendStyleToView(tabLayout: TabLayout, style: TabLayoutStyle) {
            val context = tabLayout.context
            // The first argument is the normal colour and the second the selected one. Swapping
            // them would reverse which tab looks highlighted.
            tabLayout.setTabTextColors(
                ContextCompat.getColor(context, style.tabUnSelectTextColor),
                ContextCompat.getColor(context, style.tabSelectTextColor)
            )
            tabLayout.setBackgroundColor(ContextCompat.getColor(context, style.tabBackgroundColor))
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, style.tabSelectIndicatorColor))
        }
    }
}
