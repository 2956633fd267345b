/*
 * Shows a live video page with a WebView that loads the URL from the fragment arguments and a chat
 * room child fragment that shares those same arguments. newInstance packs the room ID, URL and
 * auth flag into the arguments, and onActivityCreated reads all three. Without auth, a dialog that
 * cannot be dismissed offers to leave or to open purchasing and then leave. WebView pause and
 * resume follow the fragment lifecycle, and back presses close the chat's sticker panel before
 * leaving the page.
 */
package cmoney.linenru.stock.view.video

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ActivityLivingBinding
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.utility.FullScreenChrome
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.chat.ChatRoomFragment
import cmoney.linenru.stock.view.custom.MessageDialog
import io.reactivex.disposables.CompositeDisposable

class LivingFragment : BaseViewBindingFragment<ActivityLivingBinding>() {
    private val chatRoomFragment: ChatRoomFragment by lazy {
        ChatRoomFragment.newInstance()
    }
    private val disposables = CompositeDisposable()

    override val viewBindingFactory: Function3<LayoutInflater, ViewGroup?, Boolean, ActivityLivingBinding> get() {
        return ActivityLivingBinding::inflate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val webView = binding.webView
        // Keeps a 16:9 frame across the full screen width using integer math, e.g. a width of 1080
        // gives 1080 * 9 / 16 = 607 pixels.
        webView.layoutParams.height = metrics.widthPixels * YOUTUBE_VIDEO_HEIGHT / YOUTUBE_VIDEO_WIDTH
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = FullScreenChrome(requireActivity())
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Missing arguments or a missing URL both end in loading an empty string rather than
        // skipping the load.
        webView.loadUrl(arguments?.getString(VIDEO_URL_KEY, "") ?: "")

        // The chat room reads its room ID from this same bundle, so it must be assigned before
        // loadRootFragment attaches it.
        chatRoomFragment.arguments = arguments
        // 無權限時提示購買
        val auth = arguments?.getBoolean(AUTH_KEY)
        // A null result (no arguments) counts the same as false, so the prompt appears unless auth
        // was explicitly true.
        if (auth != true) {
            val dialog = MessageDialog(requireContext()).apply {
                setCancelable(false)

                setMessage(getString(R.string.live_for_vip_msg))

                addButton(getString(R.string.cancel), MessageDialog.ButtonStyle.CANCEL) {
                    pop()
                }
                addButton(getString(R.string.update_now), MessageDialog.ButtonStyle.DEFAULT) {
                    activity?.openPurchasingDialog()
                    pop()
                }
            }.create()

            dialog.show()
        }

        //聊天室的ID
        if (arguments?.getInt(CHAT_ROOM_KEY) ?: 0 == 0) {
            // Elvis binds tighter than ==, so a room ID of 0 or absent arguments both mean closed,
            // and the chat fragment is never loaded.
            binding.textViewOnlineAmount.text = getString(R.string.chat_room_close)
        } else {
            loadRootFragment(R.id.chatRoom, chatRoomFragment)
            binding.textViewOnlineAmount.text = getString(R.string.linenru_chat_room)
        }
    }

    override fun onResume() {
        // Forwards the lifecycle so the WebView resumes its media and timers together with the
        // fragment.
        binding.webView.onResume()
        super.onResume()
    }

    /**
     * Always returns true, so the host never handles back itself while this page is shown.
     */
    override fun onBackPressedSupport(): Boolean {
        // 貼圖框開啟時,優先關閉貼圖框
        val fragment = findChildFragment(ChatRoomFragment::class.java)
        if (fragment?.doesStickerShow == true) {
            fragment.hideSticker()
        } else {
            pop()
        }
        return true
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        /**
         * Width and height parts of the 16:9 ratio used to size the WebView.
         */
        const val YOUTUBE_VIDEO_WIDTH = 16
        const val YOUTUBE_VIDEO_HEIGHT = 9
        const val VIDEO_URL_KEY = "url"
        const val CHAT_ROOM_KEY = "roomId"
        const val AUTH_KEY = "auth"

        /**
         * hasAuth defaults to false, so callers that omit it get the purchase prompt.
         */
        fun newInstance(
            roomID: Int,
            url: String,
            hasAuth: Boolean = false
        ): LivingFragment {
            val fragment = LivingFragment()
            val bundle = Bundle()
            bundle.putInt(CHAT_ROOM_KEY, roomID)
            bundle.putString(VIDEO_URL_KEY, url)

            // 確認權限
            bundle.putBoolean(AUTH_KEY, hasAuth)
            fragment.arguments = bundle
            return fragment
        }
    }
}
