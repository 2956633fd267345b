package com.privovio.stockauthorityforum.view.cmoneyweb

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView whose page videos may go full screen through [VideoEnabledWebChromeClient].
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    /** True while a page video is shown full screen. */
    var isVideoFullscreen: Boolean = false
        internal set
}
