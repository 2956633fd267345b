/*
 * ForumPlayVideo autoplays one video post at a time in a forum RecyclerView, using one shared
 * ExoPlayer and one PlayerView that move from row to row. Scroll-idle events and resumePlayer call
 * playVideo, which asks the detector for a target position, unbinds the view from the previous
 * holder, binds it to the new one and loads that post's URL. playPosition, the weak holder
 * reference, videoMediaUrl and playbackStatus carry state between these calls. releasePlayer saves
 * a playback snapshot and frees the player, view and cache, and resumePlayer later rebuilds them
 * and restores that snapshot.
 */
package com.privovio.community.page.forum

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.R
import com.privovio.community.model.forum.IPlayVideo
import com.privovio.community.model.forum.IVideoPlayTargetDetector
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.video.ExoPlayerStatus
import com.privovio.community.video.Mp4ExtractorsFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.orhanobut.logger.Logger
import java.io.File
import java.lang.ref.WeakReference

/**
 * cacheMaxBytes defaults to 500 * 1024 * 1024 = 524,288,000 bytes and is the limit given to the
 * LRU evictor of the mp4 cache.
 */
class ForumPlayVideo(private val cacheMaxBytes: Long = 500 * 1024 * 1024) : IPlayVideo {

    /**
     * While this is null, playVideo does nothing and checkPlayPositionIsVisible returns false.
     */
    private var playTargetDetectOrDeal: IVideoPlayTargetDetector<ForumPost>? = null

    fun setDetect(detector: IVideoPlayTargetDetector<ForumPost>?) {
        this.playTargetDetectOrDeal = detector
    }

    /**
     * -1 means no row is playing; playVideo compares against it so that the row already playing is
     * not reloaded.
     */
    private var playPosition = -1

    /**
     * Created on the first mp4 source, then reused until releasePlayer releases it and sets it to
     * null.
     */
    private var simpleCache: SimpleCache? = null

    /**
     * 封裝過的影片 Player
     */
    private var playerView: PlayerView? = null

    /**
     * Snapshot taken in releasePlayer; resumePlayer applies it once and then clears it.
     */
    private var playbackStatus: ExoPlayerStatus? = null

    /**
     * Last URL handed to the player, so resumePlayer can rebuild the source after a release.
     */
    private var videoMediaUrl: String? = null

    private var videoPlayer: SimpleExoPlayer? = null

    /**
     * A weak reference does not keep a recycled holder alive, so every use goes through get() and
     * skips the call when it returns null.
     */
    private var nowPlayViewHolder: WeakReference<ForumPostVideoViewHolder>? = null

    /**
     * A single lazily created instance, so removeListener in releasePlayer removes the same object
     * that initVideoPlayer added.
     */
    private val playListener: ExoPlayerListener by lazy { ExoPlayerListener() }

    /**
     * The view is inflated only while playerView is null, but a new player is built on every call,
     * so callers reach this only when videoPlayer is null.
     */
    private fun initVideoPlayer(context: Context) {
        if (playerView == null) {
            // Inflated with no parent, so the view stays detached until a holder's bindPlayer adds
            // it; if the cast fails, every later playerView step is skipped.
            playerView = LayoutInflater.from(context).inflate(R.layout.community_layout_view_exo_player, null, false) as? PlayerView
            playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            playerView?.setControllerAutoShow(false)
        }

        // 1. Create a default TrackSelector
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)

        // 2. Create the player
        videoPlayer = SimpleExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
        videoPlayer?.addListener(playListener)
    }

    override fun playVideo(context: Context, isEndOfList: Boolean) {

        if (playTargetDetectOrDeal == null) {
            return
        }

        val targetPosition = playTargetDetectOrDeal?.getTargetPosition(isEndOfList) ?: return
        Logger.d("playVideo: target position: $targetPosition")
        if (targetPosition == -1) {
            return
        } else if (targetPosition == playPosition) {
            return
        }

        if (playTargetDetectOrDeal?.isIndexAvailable(targetPosition) == false) {
            return
        }

        val needPlayPost = playTargetDetectOrDeal?.getData(targetPosition) ?: return
        if (playTargetDetectOrDeal?.isDataNeedToPlay(needPlayPost) == false) {
            return
        }

        // remove any old surface views from previously playing videos
        playerView?.apply {
            this.player = null
            nowPlayViewHolder?.get()?.unBindPlayerAndReset(this)
        }
        // playPosition is set before the view lookup; each failure path below sets it back to -1
        // and stops the player, so a later call can retry the same row.
        playPosition = targetPosition
        val firstVisibleItemPosition = playTargetDetectOrDeal?.getFirstVisiblePosition() ?: run {
            playPosition = -1
            videoPlayer?.stop()
            return
        }
        // The child index is relative to the first visible row: a target of 7 with the first
        // visible row at 5 looks up child 2.
        val targetView = playTargetDetectOrDeal?.getViewChildAt(targetPosition - firstVisibleItemPosition) ?: run {
            playPosition = -1
            videoPlayer?.stop()
            return
        }

        // The holder is read from the view tag; a row whose tag is not a ForumPostVideoViewHolder
        // plays nothing.
        val newViewHolder = targetView.tag as? ForumPostVideoViewHolder
        if (newViewHolder == null) {
            playPosition = -1
            videoPlayer?.stop()
            return
        }

        // 有綁定 Player 才能真的播放
        videoPlayer?.also { player ->
            playerView?.let { playerView ->
                playerView.setControllerAutoShow(false)
                playerView.player = player
                newViewHolder.bindPlayer(playerView)
            }
        }

        nowPlayViewHolder = WeakReference(newViewHolder)
        // When the post has no video URL, the holder is bound but no source is set or prepared.
        val mediaUrl = needPlayPost.message.video?.videoUrl
        if (mediaUrl != null) {
            videoMediaUrl = mediaUrl
            videoPlayer?.setMediaSource(createVideoMediaSource(context, mediaUrl))
            videoPlayer?.prepare()
            videoPlayer?.playWhenReady = true
        }
    }

    /**
     * 檢查 播放的 item 有在可見範圍內
     * @return true 有可見，則播放
     *         false 可見範圍內沒有要播放的 item，停止播放釋放相關資源
     */
    fun checkPlayPositionIsVisible(): Boolean {
        val firstVisibleItemPosition = playTargetDetectOrDeal?.getFirstVisiblePosition() ?: return false
        val lastVisibleItemPosition = playTargetDetectOrDeal?.getLastVisiblePosition() ?: return false
        if (playPosition == -1) {
            return false
        }
        // 先判斷當前的 viewHolder(position) 是否在 目前的可視範圍內
        if (playPosition !in firstVisibleItemPosition..lastVisibleItemPosition) {
            playerView?.apply {
                this.player = null
                nowPlayViewHolder?.get()?.unBindPlayerAndReset(this)
            }

            nowPlayViewHolder = null
            videoPlayer?.stop()
            return false
        }
        return true
    }

    /**
     * Each call adds new listener instances, so calling this twice on the same RecyclerView
     * doubles every callback.
     */
    fun addViewEventListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(RecyclerViewScrollListener())
        recyclerView.addOnChildAttachStateChangeListener(RecyclerViewChildAttachStateListener())
    }

    override fun createVideoMediaSource(context: Context, videoUrl: String): MediaSource {
        return when {
            // The suffix check is literal and case-sensitive, so a URL such as x.mp4?a=1 goes to
            // the uncached branch.
            videoUrl.endsWith(suffix = ".mp4") -> {
                val extractorsFactory = Mp4ExtractorsFactory().setExtractorFlags(1)

                if (simpleCache == null) {
                    simpleCache = createSimpleCache(context)
                }
                val cacheDataSourceFactory = CacheDataSource.Factory().setCache(
                    simpleCache ?: createSimpleCache(context)
                ).setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "ForumExoRecyclerView_PlayVideo"))
                )
                val mediaFactory = ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory)
                return mediaFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
            }
            else -> {
                // Other URLs are streamed directly over HTTP with the default extractors and no
                // disk cache.
                val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "ForumPostRecyclerView_VideoPlayer"))
                val mediaFactory = ProgressiveMediaSource.Factory(httpDataSourceFactory)
                return mediaFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
            }
        }
    }

    private fun createSimpleCache(context: Context): SimpleCache {
        // The evictor drops the least recently used data once the total exceeds cacheMaxBytes, and
        // the cache index is stored through ExoDatabaseProvider.
        return SimpleCache(createCacheFolder(context), LeastRecentlyUsedCacheEvictor(cacheMaxBytes), ExoDatabaseProvider(context))
    }

    /**
     * 檔案路徑：/data/user/0/<package-name>/app_exo_media
     */
    private fun createCacheFolder(context: Context): File {
        return context.getDir("exo_media", Context.MODE_PRIVATE)
    }

    /**
     * A null player means none was created yet or it was released, so the player is rebuilt and
     * restored; otherwise it only picks a target again.
     */
    override fun resumePlayer(context: Context) {
        // 尚未實例化，或已經被 release 時，就會是 null
        if (videoPlayer == null) {
            initVideoPlayer(context)

            // After a rebuild, state is restored only if the last played row is still visible;
            // otherwise the new player stays idle.
            if (!checkPlayPositionIsVisible()) {
                return
            }
            val player = videoPlayer ?: return
            val playbackStatus = playbackStatus

            playerView?.let { playerView ->
                playerView.player = player
                nowPlayViewHolder?.get()?.bindPlayer(playerView)
            }

            // The position is sought before the source is set, and setMediaSource with
            // resetPosition false keeps that seek. For example, a snapshot at window 0 and 12,000
            // ms resumes at 12,000 ms.
            if (playbackStatus != null) {
                player.playWhenReady = playbackStatus.playWhenReady
                player.seekTo(playbackStatus.currentWindow, playbackStatus.playbackPosition)
                // The controller may auto-show again after a restore, whereas playVideo turns
                // auto-show off.
                playerView?.setControllerAutoShow(true)
                videoMediaUrl?.also { url ->
                    val mediaSource = createVideoMediaSource(context, url)
                    player.setMediaSource(mediaSource, false)
                    player.prepare()
                }
                this.playbackStatus = null
            } else {
                // With no snapshot, the last URL is reloaded from the start and playWhenReady is
                // left unchanged.
                videoMediaUrl?.also { url ->
                    player.setMediaSource(createVideoMediaSource(context, url))
                    player.prepare()
                }
            }
        } else {
            // canScrollVertically(1) returning false means the list is at its bottom, which is
            // passed on as isEndOfList so the detector can choose a row there.
            if (playTargetDetectOrDeal?.recyclerViewCanScrollVertically(1) == false) {
                playVideo(context, true)
            } else {
                playVideo(context, false)
            }
        }
    }

    /**
     * The player is detached from the view and the holder is reset before the view reference is
     * dropped, so no holder keeps the stale view.
     */
    override fun releasePlayer() {
        playerView?.player = null
        playerView?.apply {
            nowPlayViewHolder?.get()?.unBindPlayerAndReset(this)
        }
        playerView = null
        videoPlayer?.also {
            // The snapshot must be read before release(); it stores playWhenReady, the position in
            // milliseconds and the window index.
            playbackStatus = ExoPlayerStatus(it.playWhenReady, it.currentPosition, it.currentWindowIndex)
            it.removeListener(playListener)
            it.release()
        }
        videoPlayer = null
        // ExoPlayer allows only one SimpleCache per folder at a time, so the cache is released
        // here and recreated by the next mp4 source.
        simpleCache?.release()
        simpleCache = null
    }

    override fun onDestroy() {
    }

    // region rVh listener

    private inner class RecyclerViewScrollListener: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state triggers work, so a fling starts nothing until it stops; the
            // visibility check first stops an off-screen video before a new target is chosen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.d("onScrollStateChanged: called.")
                checkPlayPositionIsVisible() // 防守再判斷，是否真的有在 可見範圍內
                val context = recyclerView.context
                if (playTargetDetectOrDeal?.recyclerViewCanScrollVertically(1) == false) {
                    playVideo(context, true)
                } else {
                    playVideo(context, false)
                }
            }
        }
    }

    private inner class RecyclerViewChildAttachStateListener : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewAttachedToWindow(view: View) {

        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = nowPlayViewHolder?.get()
            // Only the detach of the playing holder's own item view matters; resetting
            // playPosition to -1 lets that row be chosen again when it scrolls back.
            if (holder != null && holder.itemView == view) {
                playerView?.apply {
                    holder.unBindPlayerAndReset(this)
                }
                videoPlayer?.stop()
                playPosition = -1
            }
        }
    }

    // endregion

    // region player listener

    private inner class ExoPlayerListener : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)

            // Only source errors whose cause is an HTTP data source exception are logged; other
            // errors are ignored, and nothing here retries playback.
            if (error !is ExoPlaybackException) {
                return
            }
            when(error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    when(val realCause = error.cause) {
                        is HttpDataSource.HttpDataSourceException -> {

                            if (realCause is HttpDataSource.InvalidResponseCodeException) {
                                Logger.d("cause code: ${realCause.responseCode} reason: ${realCause.responseMessage}")
                            } else {
                                Logger.d("cause $realCause")
                            }
                        }
                    }
                }
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // Buffering shows the holder's progress bar and thumbnail, and the ready state
                // hides both, so the thumbnail covers the view until frames are available.
                Player.STATE_BUFFERING -> {
                    Logger.e("onPlayerStateChanged: Buffering video.")
                    nowPlayViewHolder?.get()?.apply {
                        this.setProgressBarVisibility(true)
                        this.setThumbnailVisibility(true)
                    }
                }
                Player.STATE_ENDED -> {
                    Logger.d("onPlayerStateChanged: Video ended.")
                    // Seeking to 0 while playWhenReady is still true makes the player buffer and
                    // play again from the start, so videos loop.
                    videoPlayer?.seekTo(0)
                }
                Player.STATE_READY -> {
                    Logger.e("onPlayerStateChanged: Ready to play.")
                    nowPlayViewHolder?.get()?.apply {
                        this.setProgressBarVisibility(false)
                        this.setThumbnailVisibility(false)
                    }
                }
                Player.STATE_IDLE -> {
                    Logger.d("onPlayerStateChanged: State Idle.")
                }
            }
        }
    }

    // endregion
}
