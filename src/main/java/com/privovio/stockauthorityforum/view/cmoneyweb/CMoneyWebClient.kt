/*
 * Decides, for each navigation request in a WebView, whether the page stays in the view or is
 * handed to another app. Ordinary web schemes are left to the WebView. Any other URL is parsed as
 * an intent URI, stripped of its explicit target, selector and URI-grant flags, then launched if
 * some activity resolves it; otherwise the store listing for the intent's package is opened. After
 * a successful hand-off, the hosting activity is finished if the context is one.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import java.util.Locale
import java.util.regex.Pattern

class CMoneyWebClient : WebViewClient() {

    companion object {
        private val ACCEPTED_URI_SCHEME: Pattern = Pattern.compile(
            "(?i)" + "((?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))"
                + "(.*)"
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (view == null) return super.shouldOverrideUrlLoading(view, request)

        if (request == null) return super.shouldOverrideUrlLoading(view, null as WebResourceRequest?)

        val url = request.url.toString()

        return shouldOverrideUrlLoadingByAppInternal(view, url)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    /**
     * Returning false lets the WebView load the URL itself, and true means the navigation was
     * consumed by launching another activity; every parse or launch failure returns false.
     */
    private fun shouldOverrideUrlLoadingByAppInternal(view: WebView, url: String): Boolean {
        if (isAcceptedScheme(url)) {
            return false
        }

        val context = view.context
        val intent: Intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return false
        } catch (e: Exception) {
            return false
        }

        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing the component and selector leaves only the action, data, category and package
        // for resolution, so the URI cannot name a specific class to start.
        intent.component = null
        intent.selector = null
        // Masks out the four URI permission grant flags so the launched activity receives none of
        // this app's URI grants.
        intent.flags = intent.flags and (
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            ).inv()

        val isResolved = context.packageManager.resolveActivity(intent, 0) != null

        return if (isResolved) {
            try {
                context.startActivity(intent)
                (context as? Activity)?.finish()
                return true
            } catch (e: ActivityNotFoundException) {
                return false
            } catch (e: Exception) {
                return false
            }
        } else {
            // Reached only when no activity matches the intent.
            tryHandleByMarket(context, intent)
        }
    }

    private fun tryHandleByMarket(context: Context, intent: Intent): Boolean {
        // Without a package in the intent there is nothing to look up, so the method returns
        // false.
        val marketIntent = when (val packageName = intent.`package`) {
            null -> null
            else -> Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        }
        return marketIntent?.let {
            try {
                context.startActivity(it)
                (context as? Activity)?.finish()
                return true
            } catch (e: Exception) {
                return false
            }
        } ?: false
    }

    /**
     * check url if you can handle load by webView
     */
    private fun isAcceptedScheme(url: String): Boolean {
        val regexMatcher = ACCEPTED_URI_SCHEME.matcher(url.lowercase(Locale.ROOT))
        return regexMatcher.matches()
    }

}
