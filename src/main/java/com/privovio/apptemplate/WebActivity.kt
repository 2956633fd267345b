/*
 * Shows a web page full screen under a top bar with a back button and a title, both read from the
 * starting intent. Callers build that intent with createIntent. onCreate reads the extras, builds
 * the bar, then sets up the WebView and loads the URL. The lifecycle overrides pass pause and
 * resume to the WebView and tear it down on destroy.
 */
package com.privovio.apptemplate

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import cmoney.linenru.stock.databinding.ActivityWebBinding
import cmoney.linenru.stock.view.BaseViewBindingActivity

import com.privovio.apptemplate.moduleview.TopLayoutView

class WebActivity : BaseViewBindingActivity<ActivityWebBinding>() {
    companion object {
        private const val BUNDLE_URL = "url"
        private const val BUNDLE_TITLE = "title"

        /**
         * The URL and title are bundled under private keys, so onCreate can only read intents
         * built here.
         */
        fun createIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WebActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString(BUNDLE_URL, url)
                bundle.putString(BUNDLE_TITLE, title)
                putExtras(bundle)
            }
    }

    override fun getViewBindingFactory(): (LayoutInflater) -> ActivityWebBinding =
        ActivityWebBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so loadUrl and addTitle always get a non-null
        // value.
        val url = intent.extras?.getString(BUNDLE_URL).orEmpty()
        val title = intent.extras?.getString(BUNDLE_TITLE).orEmpty()

        TopLayoutView(binding.webTopBarLayout.root, this).apply {
            addBackButton()
            addTitle(title)
        }

        initWebView(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        binding.webActivityWebView.settings.apply {
            javaScriptEnabled = true
            // Pages cannot start playing media by themselves; a user tap is needed.
            mediaPlaybackRequiresUserGesture = true
            domStorageEnabled = true
        }

        binding.webActivityWebView.apply {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            requestFocus()
            loadUrl(url)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing the WebView stops its timers and media while the screen is hidden; onResume
        // starts them again.
        binding.webActivityWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webActivityWebView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the history and the cache, including disk files, before destroy frees the
        // WebView; it must not be used after this.
        binding.webActivityWebView.apply {
            clearHistory()
            clearCache(true)
            destroy()
        }
    }
}
