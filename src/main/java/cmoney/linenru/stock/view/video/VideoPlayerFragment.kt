/*
 * Shows one video URL in a WebView sized to a 16:9 box across the screen width, and lets the
 * activity rotate freely only while the fragment is resumed. newInstance stores the URL in the
 * arguments bundle under VIDEO_URL_KEY, and setView reads it back once the activity is created, so
 * the fragment should be built through newInstance. onResume and onPause switch the requested
 * orientation and pass the lifecycle on to the WebView.
 */
package cmoney.linenru.stock.view.video

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import cmoney.linenru.stock.databinding.ActivityVideoPlayerBinding
import cmoney.linenru.stock.utility.FullScreenChrome
import cmoney.linenru.stock.view.BaseViewBindingFragment

class VideoPlayerFragment : BaseViewBindingFragment<ActivityVideoPlayerBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> ActivityVideoPlayerBinding get() {
        return ActivityVideoPlayerBinding::inflate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setView()
    }

    private fun setView() {
        // A missing bundle and a missing key both fall back to an empty string, which is then
        // passed to loadUrl unchanged.
        val url = arguments?.getString(VIDEO_URL_KEY, "") ?: ""
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)


        // The height is width × 9 / 16 in integer math: a 1080-pixel-wide display gives 9720 / 16
        // = 607 pixels. Multiplying first keeps the truncation to the last step.
        binding.webView.run {
            // Set View size
            layoutParams.height = dm.widthPixels * YOUTUBE_VIDEO_HEIGHT / YOUTUBE_VIDEO_WIDTH

            // Set FullScreen Mode
            webChromeClient = FullScreenChrome(requireActivity())

            // Set WebView
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT

            setBackgroundColor(Color.BLACK)
            loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Free rotation is requested only while resumed. onPause forces portrait again, so leaving
        // the fragment undoes the rotation it allowed.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.webView.onPause()
    }

    companion object {
        const val VIDEO_URL_KEY = "url"
        const val YOUTUBE_VIDEO_HEIGHT = 9
        const val YOUTUBE_VIDEO_WIDTH = 16

        /**
         * The URL is put in arguments rather than a field so that it survives fragment recreation.
         */
        fun newInstance(url: String): VideoPlayerFragment {
            val bundle = Bundle()
            bundle.putString(VIDEO_URL_KEY, url)
            val videoFragment = VideoPlayerFragment()
            videoFragment.arguments = bundle
            return videoFragment
        }
    }
}
