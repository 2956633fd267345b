/*
 * Exposes the user's bookmarked videos as a list of display items, each flagged with whether it
 * has been watched, and lets the screen add or remove bookmarks. Bookmarks from the use case pass
 * through mapToVideoItemUiState, which builds items with a formatted date, then through
 * checkIfWatched, which joins them with the watched set. The result is held as a StateFlow in the
 * view model's scope. bookmarkVideo only calls the use cases, so a change shows up in uiState only
 * when the bookmark flow emits again.
 */
package com.privovio.expertsmedia.ui.video.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.bookmark.AddVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarksUseCase
import com.privovio.expertsmedia.domain.video.bookmark.RemoveVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.GetWatchedVideosUseCase
import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import com.privovio.expertsmedia.ui.video.VideoItemUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VideoCollectionsViewModel(
    getVideoBookmark: GetVideoBookmarksUseCase,
    private val addVideoBookmark: AddVideoBookmarkUseCase,
    private val removeVideoBookmark: RemoveVideoBookmarkUseCase,
    private val getWatchedVideos: GetWatchedVideosUseCase
) : ViewModel() {
    /**
     * Dates print in GMT+8 whatever the device zone, so an instant shortly after UTC midnight can
     * still show the same date, while one late in the UTC day shows the next date.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }
    }
    /**
     * With Lazily, collection starts at the first subscriber and runs until viewModelScope is
     * cancelled. Until the first combined emission, subscribers see an empty list.
     */
    val uiState: StateFlow<List<VideoItemUiState>> = checkIfWatched(
        flow = mapToVideoItemUiState(getVideoBookmark())
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    fun bookmarkVideo(
        video: VideoItemUiState,
        bookmarked: Boolean
    ) {
        // The Video is rebuilt from the item: id, title, thumbnail, views and VIP come from media,
        // and the rest comes from the item. releaseTime is the raw value, not the formatted
        // string.
        if (bookmarked) {
            viewModelScope.launch {
                addVideoBookmark(
                    video = Video(
                        id = video.media.id,
                        service = video.service,
                        title = video.media.title,
                        releaseTime = video.releaseTime,
                        thumbnailUrl = video.media.thumbnailUrl,
                        viewCount = video.media.viewCount,
                        duration = video.duration,
                        isVip = video.media.isVip,
                        hasAuth = video.hasAuth
                    )
                )
            }
        } else {
            viewModelScope.launch {
                // Removal is keyed by both id and service, so the same id under another service is
                // left alone.
                removeVideoBookmark(video.media.id, service = video.service)
            }
        }
    }

    // Marks each video as watched when it appears in the watched-video set.
    private fun checkIfWatched(
        flow: Flow<List<VideoItemUiState>>
    ): Flow<List<VideoItemUiState>> {
        // combine emits nothing until both flows have emitted once, then re-emits on a change to
        // either one.
        return combine(
            flow = flow,
            flow2 = getWatchedVideos()
        ) { videoList, watchedVideos ->
            videoList.map {
                it.copy(
                    media = it.media.copy(
                        isRead = watchedVideos.contains(
                            WatchedVideo(
                                id = it.media.id,
                                service = it.service
                            )
                        )
                    )
                )
            }
        }
    }

    private fun mapToVideoItemUiState(
        flow: Flow<List<Video>>,
    ): Flow<List<VideoItemUiState>> {
        return flow.map {
            // A null releaseTime becomes an empty string. The three trailing positional flags are
            // constants for every item.
            it.map { value ->
                val mediaItemUiState = MediaItemUiState(
                    id = value.id,
                    title = value.title,
                    releaseTime = value.releaseTime?.time?.format(dateFormat)
                        ?: "",
                    thumbnailUrl = value.thumbnailUrl,
                    viewCount = value.viewCount,
                    isVip = value.isVip,
                    false,
                    true,
                    false
                )
                VideoItemUiState(
                    media = mediaItemUiState,
                    service = value.service,
                    releaseTime = value.releaseTime,
                    duration = value.duration,
                    hasAuth = value.hasAuth
                )
            }
        }
    }
    private fun Date.format(
        format: SimpleDateFormat
    ) = format.format(this)
}
