/*
 * Reads the VideoDetail and the style from the intent and finishes at once when there is no
 * detail. Otherwise it builds a column with the title and asks VideoDetailModel for the address
 * inside lifecycleScope. On success it adds an ExoPlayer view for a CMoney video or a WebView
 * embed for a YouTube video; on failure it shows a toast. The player made for a CMoney video is
 * held in a field so that onDestroy can release it. createIntent writes the extras under the same
 * keys that onCreate reads.
 */
package com.privovio.community.page.videodetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.privovio.community.R
import com.privovio.community.style.video.VideoDetailStyle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Plays one video under its title: a CMoney media in a player, a YouTube video in its embed page.
 */
class VideoDetailActivity : AppCompatActivity() {

    /**
     * Provided by Koin's viewModel delegate, so it lasts across configuration changes.
     */
    private val model: VideoDetailModel by viewModel()

    /**
     * Stays null unless a CMoney video got a player.
     */
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoDetail = intent.getParcelableExtra<VideoDetail>(EXTRA_VIDEO_DETAIL)
        // A caller that passes no style gets the default colors.
        val style = intent.getParcelableExtra(EXTRA_STYLE) ?: VideoDetailStyle()
        // The return keeps the rest of onCreate from running with no video.
        if (videoDetail == null) {
            finish()
            return
        }
        // The title sits on top and the video view is added below it once the address arrives.
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(style.backgroundColor)
        }
        val titleView = TextView(this).apply {
            text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
            setTextColor(style.titleColor)
            // These are pixels, not dp.
            setPadding(32, 32, 32, 32)
        }
        root.addView(titleView)
        setContentView(root)

        // The coroutine is cancelled when the activity is destroyed, so no view is added
        // afterwards.
        lifecycleScope.launch {
            // The view type is chosen from the VideoDetail subtype, not from the address.
            model.getVideoUrl(videoDetail).onSuccess { url ->
                when (videoDetail) {
                    is VideoDetail.CMoneyVideo -> root.addView(createPlayerView(url), playerParams())
                    is VideoDetail.YoutubeVideo -> root.addView(createYoutubeView(url), playerParams())
                }
            }.onFailure {
                // The title stays shown with no video below it.
                Toast.makeText(this@VideoDetailActivity, R.string.community_video_play_failure_info, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        // Frees the decoder and network resources; the field is cleared to null after this.
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Height 0 with weight 1 makes the video fill whatever the title leaves.
     */
    private fun playerParams() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)

    private fun createPlayerView(url: String): PlayerView {
        // also stores the player so onDestroy can release it.
        val exoPlayer = ExoPlayer.Builder(this).build().also { player = it }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        // Playback starts on its own once the media has buffered.
        exoPlayer.playWhenReady = true
        return PlayerView(this).apply { this.player = exoPlayer }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createYoutubeView(url: String): WebView = WebView(this).apply {
        // The YouTube embed page needs JavaScript to play.
        settings.javaScriptEnabled = true
        // The iframe fills the whole page, and its src is the embed address from the model, e.g.
        // the embed base followed by the video id.
        loadData(
            "<html><body style=\"margin:0\"><iframe width=\"100%\" height=\"100%\" src=\"$url\" frameborder=\"0\" allowfullscreen></iframe></body></html>",
            "text/html",
            "utf-8"
        )
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_THUMBNAIL_URL = "thumbnail_url"
        private const val EXTRA_VIDEO_DETAIL = "video_detail"
        private const val EXTRA_STYLE = "style"

        /**
         * Puts each argument under its key; onCreate reads the title, detail and style back.
         */
        fun createIntent(
            context: Context,
            title: String,
            thumbnailUrl: String,
            videoDetail: VideoDetail,
            style: VideoDetailStyle
        ): Intent = Intent(context, VideoDetailActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_THUMBNAIL_URL, thumbnailUrl)
            .putExtra(EXTRA_VIDEO_DETAIL, videoDetail)
            .putExtra(EXTRA_STYLE, style)
    }
}
