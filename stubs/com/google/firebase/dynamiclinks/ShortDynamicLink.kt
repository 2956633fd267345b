/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which the registry does
 * not serve: the result of building a short link.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

interface ShortDynamicLink {
    val shortLink: Uri?

    /** How the path of a short link is made. */
    object Suffix {
        const val SHORT = 2
    }
}
