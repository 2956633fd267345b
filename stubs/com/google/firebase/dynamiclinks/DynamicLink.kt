/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which the registry does
 * not serve: a link description (deep link, domain prefix, iOS and social tag parameters) and the
 * link URL made from it: <domainUriPrefix>/?link=<deep link>&ibi=..&isi=..&st=..&si=..
 * FirebaseDynamicLinks.getDynamicLink reads the deep link back from its "link" parameter.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink private constructor(val uri: Uri) {

    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        internal var ios: IosParameters? = null
        internal var socialMetaTags: SocialMetaTagParameters? = null

        /** Fails when the deep link or the domain prefix is missing. */
        fun buildDynamicLink(): DynamicLink {
            val deepLink = requireNotNull(link) { "link is not set" }
            val prefix = requireNotNull(domainUriPrefix) { "domainUriPrefix is not set" }
            val builder = Uri.parse(prefix.trimEnd('/') + "/").buildUpon()
                .appendQueryParameter("link", deepLink.toString())
            ios?.let { ios ->
                builder.appendQueryParameter("ibi", ios.bundleId)
                ios.appStoreId?.let { builder.appendQueryParameter("isi", it) }
            }
            socialMetaTags?.let { tags ->
                tags.title?.let { builder.appendQueryParameter("st", it) }
                tags.imageUrl?.let { builder.appendQueryParameter("si", it.toString()) }
            }
            return DynamicLink(builder.build())
        }
    }

    class IosParameters private constructor(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            var appStoreId: String? = null

            fun build(): IosParameters = IosParameters(bundleId, appStoreId)
        }
    }

    class SocialMetaTagParameters private constructor(val title: String?, val imageUrl: Uri?) {
        class Builder {
            var title: String? = null
            var imageUrl: Uri? = null

            fun build(): SocialMetaTagParameters = SocialMetaTagParameters(title, imageUrl)
        }
    }
}
