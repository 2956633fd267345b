/*
 * Builds a paged stream of video list items for one page and keeps each item's new, bookmarked and
 * watched flags in step with separate data sources. Paged Video records become VideoItemUiState
 * and are then combined in turn with the last known release time, the bookmark list and the
 * watched list. Whenever any of those emits, the current page data is emitted again with fresh
 * flags. Bookmark changes are written through use cases in coroutines; the list reflects them only
 * through what the bookmark flow later emits.
 */
package com.privovio.expertsmedia.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import com.privovio.expertsmedia.domain.video.GetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.bookmark.AddVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarksUseCase
import com.privovio.expertsmedia.domain.video.bookmark.RemoveVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.GetWatchedVideosUseCase
import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The paging source is passed as a factory because the Pager asks for a new source on each
 * refresh; newVideoDuration is the age window for the new flag.
 */
class VideoListViewModel(
    pageId: String,
    getPagingSource: () -> PagingSource<*, Video>,
    getLastKnownVideoReleaseTime: GetLastKnownVideoReleaseTimeUseCase,
    private val getVideoBookmarks: GetVideoBookmarksUseCase,
    private val addVideoBookmark: AddVideoBookmarkUseCase,
    private val removeVideoBookmark: RemoveVideoBookmarkUseCase,
    private val getWatchedVideos: GetWatchedVideosUseCase,
    private val newVideoDuration: Duration = 3.days
) : ViewModel() {

    /**
     * Loaded once when the view model is created, off the main thread; Eagerly starts it at once,
     * and until it arrives the value is null, so the new check then relies on age alone.
     */
    private val lastKnownVideoReleaseTime: StateFlow<Calendar?> = flow {
        emit(getLastKnownVideoReleaseTime.invoke(pageId))
    }.flowOn(Dispatchers.Default).stateIn(this.viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Formats release dates in GMT+8 whatever the device time zone, so the same video shows the
     * same date everywhere.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }
    }

    /**
     * Caching comes before the flag steps, so a bookmark or watched change re-maps the pages
     * already loaded instead of reloading them; pages hold 20 items.
     */
    val uiState: Flow<PagingData<VideoItemUiState>> =
        Pager(PagingConfig(pageSize = 20)) { getPagingSource() }
            .flow
            .cachedIn(this.viewModelScope)
            .mapToVideoItemUiState()
            .checkIfIsNew()
            .checkIfBookmarked()
            .checkIfWatched()
            .flowOn(Dispatchers.Default)

    private fun Date.format(
        simpleDateFormat: SimpleDateFormat
    ) = simpleDateFormat.format(this)

    /**
     * A missing release time becomes an empty string; the three flags start false and are set by
     * the later steps.
     */
    private fun Flow<PagingData<Video>>.mapToVideoItemUiState(): Flow<PagingData<VideoItemUiState>> {
        return map { pagingData ->
            pagingData.map { video ->
                val mappedUiState = MediaItemUiState(
                    id = video.id,
                    title = video.title,
                    releaseTime = video.releaseTime?.time?.run { format(dateFormat) }
                        ?: "",
                    thumbnailUrl = video.thumbnailUrl,
                    viewCount = video.viewCount,
                    isVip = video.isVip,
                    isNew = false,
                    isBookmarked = false,
                    isRead = false
                )
                // The raw Calendar is kept beside the formatted text because the new check
                // compares it and bookmarking rebuilds a Video from it.
                VideoItemUiState(
                    media = mappedUiState,
                    service = video.service,
                    releaseTime = video.releaseTime,
                    duration = video.duration,
                    hasAuth = video.hasAuth
                )
            }
        }
    }

    private fun Flow<PagingData<VideoItemUiState>>.checkIfIsNew(): Flow<PagingData<VideoItemUiState>> {
        // combine emits only after both flows have a value; the state flow has null at once, so
        // the list is not held back.
        return combine(lastKnownVideoReleaseTime) { pagingData, lastKnownTime ->
            val currentTime = System.currentTimeMillis()
            pagingData.map { videoItemUiState ->
                val releaseTime = videoItemUiState.releaseTime
                // With the default 3 days (259,200,000 ms), a video released 2 days ago is new and
                // one released 4 days ago is not; a release time at or before the last known time
                // is never new.
                val isNew = when {
                    releaseTime == null -> false
                    lastKnownTime != null && releaseTime <= lastKnownTime -> false
                    // The comparison is strict, so a video exactly 3 days old still counts as new.
                    currentTime - releaseTime.timeInMillis > newVideoDuration.inWholeMilliseconds -> false
                    else -> true
                }
                videoItemUiState.copy(media = videoItemUiState.media.copy(isNew = isNew))
            }
        }
    }

    private fun Flow<PagingData<VideoItemUiState>>.checkIfBookmarked(): Flow<PagingData<VideoItemUiState>> {
        // A bookmark matches only on both id and service, so the same id from another service
        // stays unbookmarked.
        return combine(getVideoBookmarks.invoke()) { pagingData, bookmarks ->
            pagingData.map { videoUiState ->
                videoUiState.copy(
                    media = videoUiState.media.copy(
                        isBookmarked = bookmarks.contains(
                            id = videoUiState.media.id,
                            service = videoUiState.service,
                        )
                    )
                )
            }
        }
    }

    private fun Flow<PagingData<VideoItemUiState>>.checkIfWatched(): Flow<PagingData<VideoItemUiState>> {
        // Uses the list's own contains, so a match depends on how WatchedVideo compares its id and
        // service.
        return combine(getWatchedVideos.invoke()) { pagingData, watchedVideos ->
            pagingData.map { videoUiState ->
                videoUiState.copy(
                    media = videoUiState.media.copy(
                        isRead = watchedVideos.contains(
                            WatchedVideo(
                                id = videoUiState.media.id,
                                service = videoUiState.service
                            )
                        )
                    )
                )
            }
        }
    }

    private fun List<Video>.contains(id: String, service: VideoService): Boolean {
        return any { video -> video.id == id && video.service == service }
    }

    fun bookmarkVideo(
        video: VideoItemUiState,
        bookmarked: Boolean
    ) {
        // Adding needs a whole Video, rebuilt from the item with its raw release time, while
        // removing needs only id and service.
        if (bookmarked) {
            viewModelScope.launch {
                addVideoBookmark.invoke(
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
                removeVideoBookmark.invoke(
                    id = video.media.id,
                    service = video.service
                )
            }
        }
    }
}
