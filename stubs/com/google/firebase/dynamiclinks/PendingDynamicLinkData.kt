/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which the registry does
 * not serve: the deep link a dynamic link carries.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?) {
    override fun toString(): String = "PendingDynamicLinkData(link=$link)"
}
