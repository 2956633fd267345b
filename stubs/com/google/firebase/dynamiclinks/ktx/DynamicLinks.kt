/*
 * Stand-in for Firebase Dynamic Links' Kotlin extensions (com.google.firebase.dynamiclinks.ktx),
 * which the registry does not serve. With no server to shorten it, the "short" link is the full
 * dynamic link URL (see DynamicLink).
 */
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** Fails when the deep link or the domain prefix is missing. */
fun FirebaseDynamicLinks.shortLinkAsync(suffix: Int, init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> =
    try {
        val link = DynamicLink.Builder().apply(init).buildDynamicLink().uri
        Tasks.forResult(object : ShortDynamicLink {
            override val shortLink: Uri = link
        })
    } catch (e: IllegalArgumentException) {
        Tasks.forException(e)
    }

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    ios = DynamicLink.IosParameters.Builder(bundleId).apply(init).build()
}

fun DynamicLink.Builder.socialMetaTagParameters(init: DynamicLink.SocialMetaTagParameters.Builder.() -> Unit) {
    socialMetaTags = DynamicLink.SocialMetaTagParameters.Builder().apply(init).build()
}
