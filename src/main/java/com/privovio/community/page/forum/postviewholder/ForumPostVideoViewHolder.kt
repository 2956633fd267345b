package com.privovio.community.page.forum.postviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.privovio.community.R

/**
 * A forum post with a video: the shared player view is put into its frame while it plays. The
 * item view's tag is this holder, so the player finds it from the view.
 */
class ForumPostVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val videoFrameLayout: FrameLayout = itemView.findViewById(R.id.video_frameLayout)
    private val thumbnailImageView: ImageView = itemView.findViewById(R.id.video_thumbnail_imageView)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.video_progressBar)

    init {
        itemView.tag = this
    }

    fun bindPlayer(playerView: PlayerView) {
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        // Below the thumbnail and progress bar, which show while the video buffers.
        videoFrameLayout.addView(playerView, 0)
    }

    fun unBindPlayerAndReset(playerView: PlayerView) {
        videoFrameLayout.removeView(playerView)
        setProgressBarVisibility(false)
        setThumbnailVisibility(true)
    }

    fun setProgressBarVisibility(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setThumbnailVisibility(isVisible: Boolean) {
        thumbnailImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
