/*
 * Shows a web page opened with a forum access token. onViewCreated subscribes to the view model's
 * token events and then requests a token. Loading shows a progress dialog, and failure only hides
 * it. Success builds the final URL from a string resource, configures the WebView and loads that
 * URL. The target URL comes from the arguments set by newInstance.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumFragmentCmoneyWebBinding
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment
import com.privovio.stockauthorityforum.view.cmoneyweb.data.CMoneyWebEvent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CMoneyWebFragment: SupportViewBindingFragment<ForumFragmentCmoneyWebBinding>() {
    companion object {
        fun newInstance(targetWebUrl: String): CMoneyWebFragment {
            return CMoneyWebFragment().apply {
                this.arguments = bundleOf(
                    ARG_TARGET_WEB_URL to targetWebUrl
                )
            }
        }
        private const val ARG_TARGET_WEB_URL = "target_web_url_key"
    }
    private val viewModel by viewModel<CMoneyWebViewModel>()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentCmoneyWebBinding
        get() = ForumFragmentCmoneyWebBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        viewModel.getAccessToken()
    }

    private fun observeData() {
        // Because the observer is tied to the view lifecycle, a recreated view receives the latest
        // event again, and onViewCreated also requests a fresh token unless one is still loading.
        viewModel.accessToken.observe(viewLifecycleOwner) { event ->
            when (event) {
                CMoneyWebEvent.Loading -> {
                    ProgressingDialogFragment.showDialogFragment(childFragmentManager)
                }
                // On failure the dialog is hidden and nothing is loaded, so the WebView stays
                // empty with no retry from this screen.
                CMoneyWebEvent.LoadTokenFailure -> {
                    ProgressingDialogFragment.hideDialogFragment(childFragmentManager)
                }
                is CMoneyWebEvent.LoadTokenSuccess -> {
                    val targetUrl = arguments?.getString(ARG_TARGET_WEB_URL)?:""
                    // The resource format takes the token as its first argument and the target URL
                    // as its second; absent arguments give an empty target string.
                    val url = getTargetUrl(event.accessToken, targetUrl)
                    initWebView(url)
                    ProgressingDialogFragment.hideDialogFragment(childFragmentManager)
                }
            }
        }
    }

    private fun getTargetUrl(accessToken: String, targetWebUrl: String): String {
        return getString(
            R.string.forum_member_target_url_format,
            accessToken,
            targetWebUrl
        )
    }

    private fun initWebView(url: String) {
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                mediaPlaybackRequiresUserGesture = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                domStorageEnabled = true
                useWideViewPort = true
                allowFileAccess = true
            }
            // The custom client keeps http, https and similar schemes inside the view and routes
            // other schemes to external apps.
            webViewClient = CMoneyWebClient()
            initWebChromeClient()
            requestFocus()
            loadUrl(url)
        }
    }

    private fun initWebChromeClient() {
        // The chrome client gets the normal layout, the fullscreen video layout and the WebView,
        // with null passed as the third argument.
        binding.webView.webChromeClient = VideoEnabledWebChromeClient(
            binding.nonVideoConstraintLayout,
            binding.videoConstraintLayout,
            null,
            binding.webView
        )
    }

}
