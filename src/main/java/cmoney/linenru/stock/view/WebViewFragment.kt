/*
 * Shows one web page in a WebView under a close button, with the URL passed in through the
 * fragment arguments. onCreate reads the URL, onCreateView wires the close button and calls
 * setupWebView, and setupWebView loads the page as its last step. The WebViewClient calls
 * startLoading when a page starts and stopLoading once it becomes visible. It sends every
 * navigation through the private shouldOverrideUrlLoading, which decides whether the WebView,
 * another app or nobody handles the link. The back key steps back through the WebView history
 * before it finishes the activity.
 */
package cmoney.linenru.stock.view

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cmoney.linenru.stock.databinding.FragmentWebViewBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Key that newInstance writes the URL under and that onCreate reads it back from.
 */
private const val WEB_URL = "weburl"

class WebViewFragment : BaseViewBindingFragment<FragmentWebViewBinding>() {

    /**
     * Stays null when the fragment has no arguments, and then setupWebView returns before loadUrl.
     */
    private var urlString: String? = null
    /**
     * Holds the close-button subscription, which is created again for each new view and cleared in
     * onDestroyView.
     */
    private val disposable = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentWebViewBinding get() =
        FragmentWebViewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance(null) stores a null string, so the URL falls back to "about:blank" here.
            urlString = it.getString(WEB_URL) ?: "about:blank"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        RxView.clicks(binding.buttonClose)
            .subscribe {
                // Inside WebViewActivity the close button ends the whole activity; in any other
                // host it calls pop().
                if (activity is WebViewActivity) {
                    activity?.finish()
                } else {
                    pop()
                }
            }.addTo(disposable)
        binding.webview.also {
            setupWebView(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // clear disposes the subscription but leaves the container usable, so the next
        // onCreateView can add to it again.
        disposable.clear()
        super.onDestroyView()
    }

    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A page can start after the fragment is detached, and childFragmentManager can
                // only be used while the fragment is added.
                if(!isAdded) return
                // startLoading is called only when no LoadingFragment child is present, so a
                // second page start during a load does not add another one.
                childFragmentManager.fragments.find {
                    it is LoadingFragment
                }.apply {
                    if (this == null)
                        startLoading()
                }
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                stopLoading()

            }

            // This overload is the one used on older API levels. Both overloads send non-empty
            // URLs to the private method below.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (!url.isNullOrEmpty()) {
                    shouldOverrideUrlLoading(url)
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return if (request?.url.toString().isNotEmpty()) {
                    shouldOverrideUrlLoading(request!!.url.toString())
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        // When urlString is null the method returns here and nothing is loaded.
        webView.loadUrl(urlString ?: return)
    }


    private fun shouldOverrideUrlLoading(url: String): Boolean {
        if (url.isEmpty())
            return true
        if (url.startsWith("https://play.google.com") ||
            url.startsWith("market://details")
        ) {
            return true
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            val intent = Intent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

            // Checking for a matching activity first keeps startActivity from throwing
            // ActivityNotFoundException for a scheme that no installed app handles.
            if (isAdded
                && requireContext().packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                    .size > 0
            ) {
                startActivity(intent)
            }
            return true
        }
        return false
    }

    /**
     * Always returns true, so the back press is consumed even when there is no view and nothing
     * happens.
     */
    override fun onBackPressedSupport(): Boolean {
        view?.let { view ->
            if (binding.webview.canGoBack())
                binding.webview.goBack()
            else
                activity?.finish()
        }

        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(urlString: String? = "about:blank") =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(WEB_URL, urlString)
                }
            }
    }


}
