/*
 * Keeps one UI state entry per video page, each with a red-dot flag, and builds the child view
 * models for a page's video list or for collections. When uiState is first collected, every page
 * is checked for new content on the Default dispatcher, and the results are written back into the
 * shared mutable flow. hideRedDot and that write-back both lock on hiddenRedDots, so a dot the
 * user cleared during the check stays cleared. Child view models receive this view model's
 * bookmark and watched-video use cases, and remote pages also get a factory for a paging source
 * that matches the page type.
 */
package com.privovio.expertsmedia.ui.videopager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.bookmark.AddVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarksUseCase
import com.privovio.expertsmedia.domain.video.bookmark.RemoveVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyLiveStreamUseCase
import com.privovio.expertsmedia.domain.video.cmoney.HasNewCmoneyVideoUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.GetWatchedVideosUseCase
import com.privovio.expertsmedia.domain.video.youtube.HasNewYoutubeVideoUseCase
import com.privovio.expertsmedia.ui.video.VideoListViewModel
import com.privovio.expertsmedia.ui.video.collection.VideoCollectionsViewModel
import com.privovio.expertsmedia.ui.video.pagesource.CmoneyVideoPageSource
import com.privovio.expertsmedia.ui.video.pagesource.LiveStreamPageSource
import com.privovio.expertsmedia.ui.video.pagesource.YoutubePageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class VideoPagerViewModel(
    videoPages: List<VideoPage>,
    private val hasNewCmoneyVideo: HasNewCmoneyVideoUseCase,
    private val hasNewYoutubeVideo: HasNewYoutubeVideoUseCase,
    private val hasNewCmoneyLiveStream: HasNewCmoneyLiveStreamUseCase,
    private val getLastKnownVideoReleaseTime: GetLastKnownVideoReleaseTimeUseCase,
    private val getVideoBookmarks: GetVideoBookmarksUseCase,
    private val addVideoBookmark: AddVideoBookmarkUseCase,
    private val removeVideoBookmark: RemoveVideoBookmarkUseCase,
    private val getWatchedVideos: GetWatchedVideosUseCase,
) : ViewModel() {

    /**
     * Every dot starts off, and entries follow the order of videoPages, so indices passed to
     * hideRedDot refer to that order.
     */
    private val _uiState = MutableStateFlow(
        videoPages.map { page ->
            VideoPageUiState(
                videoPage = page,
                showedRedDot = false,
            )
        }
    )

    // Indices hidden through hideRedDot. Guarded by synchronizing on the set itself.
    private val hiddenRedDots = mutableSetOf<Int>()

    /**
     * With SharingStarted.Lazily, the upstream starts once, for the first collector, and onStart
     * runs only then; until the check finishes, collectors see the all-false initial value.
     */
    val uiState: StateFlow<List<VideoPageUiState>> = _uiState
        .onStart {
            // Refresh the red-dot flag of every page when collection starts
            val checked = _uiState.value.let { originList ->
                originList.map { state ->
                    val hasNew = when (val page = state.videoPage) {
                        is VideoPage.RemoteSource.Youtube -> {
                            // Pages are checked one after another in list order, so the red dots
                            // appear only after the last check returns.
                            hasNewYoutubeVideo(page.pageId, page.youtubeChannelId, page.duration)
                        }

                        is VideoPage.RemoteSource.Cmoney -> {
                            hasNewCmoneyVideo(page.pageId, page.chargeType, page.duration)
                        }

                        is VideoPage.RemoteSource.LiveStream -> {
                            hasNewCmoneyLiveStream(page.pageId, page.chargeType, page.duration)
                        }

                        is VideoPage.Collection -> false
                    }
                    // Collection pages always get false here, so only remote pages can show a red
                    // dot.
                    state.copy(showedRedDot = hasNew)
                }
            }
            // Pages hidden by hideRedDot while the check ran stay hidden.
            synchronized(hiddenRedDots) {
                // Example: if hideRedDot(1) ran while the checks were running and page 1 has new
                // videos, index 1 is already in hiddenRedDots, so its flag is reset to false.
                // Writing _uiState here emits through the upstream into uiState.
                _uiState.value = checked.mapIndexed { index, state ->
                    if (index in hiddenRedDots) state.copy(showedRedDot = false) else state
                }
            }
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = _uiState.value
        )

    /**
     * Clears the dot at index and records the index for the life of this view model, so the
     * red-dot check cannot turn it back on. An index outside the list throws
     * IndexOutOfBoundsException before anything is recorded.
     */
    fun hideRedDot(index: Int) {
        synchronized(hiddenRedDots) {
            _uiState.update { originList ->
                originList.toMutableList().apply {
                    set(index, this[index].copy(showedRedDot = false))
                }
            }
            hiddenRedDots.add(index)
        }
    }

    /**
     * Each call builds a new instance that shares this view model's use cases.
     */
    fun getVideoListViewModel(videoPage: VideoPage.RemoteSource): VideoListViewModel {
        return VideoListViewModel(
            pageId = videoPage.pageId,
            getPagingSource = getPagingSource(videoPage),
            getLastKnownVideoReleaseTime = getLastKnownVideoReleaseTime,
            getVideoBookmarks = getVideoBookmarks,
            addVideoBookmark = addVideoBookmark,
            removeVideoBookmark = removeVideoBookmark,
            getWatchedVideos = getWatchedVideos,
        )
    }

    /**
     * Unlike for remote pages, no paging source factory or release-time use case is passed here.
     */
    fun getVideoCollectionsViewModel(): VideoCollectionsViewModel {
        return VideoCollectionsViewModel(
            getVideoBookmark = getVideoBookmarks,
            addVideoBookmark = addVideoBookmark,
            removeVideoBookmark = removeVideoBookmark,
            getWatchedVideos = getWatchedVideos,
        )
    }

    /**
     * Returns a factory rather than a source, because a Paging PagingSource cannot be reused once
     * invalidated, so a fresh one is needed each time.
     */
    private fun getPagingSource(videoPage: VideoPage.RemoteSource): () -> PagingSource<*, Video> {
        return when (videoPage) {
            is VideoPage.RemoteSource.Youtube -> {
                {
                    YoutubePageSource(
                        pageId = videoPage.pageId,
                        youtubeChannelId = videoPage.youtubeChannelId,
                    )
                }
            }

            is VideoPage.RemoteSource.Cmoney -> {
                {
                    // Only the Cmoney source receives tag ids, and none of the sources receives
                    // the duration that the red-dot checks use.
                    CmoneyVideoPageSource(
                        pageId = videoPage.pageId,
                        chargeType = videoPage.chargeType,
                        tagIdList = videoPage.tagIdList,
                    )
                }
            }

            is VideoPage.RemoteSource.LiveStream -> {
                {
                    LiveStreamPageSource(
                        pageId = videoPage.pageId,
                        chargeType = videoPage.chargeType
                    )
                }
            }
        }
    }
}
