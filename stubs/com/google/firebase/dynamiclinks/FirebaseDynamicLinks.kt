/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which the registry does
 * not serve. With no server, a link is resolved from itself: a dynamic link URL gives the deep
 * link in its "link" query parameter; any other URL is taken as the deep link. No URL: the task
 * succeeds with null.
 */
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /** Resolves the URL the intent carries as its data. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = getDynamicLink(intent.data)

    fun getDynamicLink(uri: Uri?): Task<PendingDynamicLinkData> {
        if (uri == null) {
            return Tasks.forResult(null)
        }
        val deepLink = if (uri.isHierarchical) uri.getQueryParameter("link") else null
        return Tasks.forResult(PendingDynamicLinkData(deepLink?.let(Uri::parse) ?: uri))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
