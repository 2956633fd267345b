// Stand-in for the maker's Custom Tabs helper (com.privovio.browser): picks the browser that opens
// Custom Tabs, through androidx.browser.
package com.privovio.browser

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

object CustomTabsHelper {
    /** The package of a browser with Custom Tabs (the default browser first), or null if none. */
    fun getPackageNameToUse(context: Context): String? = CustomTabsClient.getPackageName(context, null)
}
