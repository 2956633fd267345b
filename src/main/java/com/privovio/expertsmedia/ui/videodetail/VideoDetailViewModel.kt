package com.privovio.expertsmedia.ui.videodetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.bookmark.AddVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarksUseCase
import com.privovio.expertsmedia.domain.video.bookmark.RemoveVideoBookmarkUseCase
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideoUrlUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.AddWatchedVideoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A [ViewModel] to handle the business logic related to video detail page, which includes
 * update the information on whether the video is now bookmarked, added to the watched videos list,
 * and provide the function to execute the update when the events happened on the user on this page.
 */
class VideoDetailViewModel(
    private val video: Video,
    private val getCmoneyVideoUrl: GetCmoneyVideoUrlUseCase,
    getVideoBookmarks: GetVideoBookmarksUseCase,
    private val addVideoBookmark: AddVideoBookmarkUseCase,
    private val removeVideoBookmark: RemoveVideoBookmarkUseCase,
    private val addWatchedVideo: AddWatchedVideoUseCase
) : ViewModel() {

    /**
     * Lazily starts the upstream on the first collector and keeps it running until viewModelScope
     * ends, so the watched-video record runs once per ViewModel. flowOn(Dispatchers.Default) also
     * moves that record and the mapping off the main thread. isBookmarked stays false until the
     * first bookmark list arrives.
     */
    val uiState: StateFlow<VideoDetailUiState> = getVideoBookmarks()
        .map { bookmarks ->
            VideoDetailUiState(
                video = video,
                isBookmarked = bookmarks.contains(video.id, video.service)
            )
        }
        .onStart {
            // Record the video as watched once collection starts.
            addWatchedVideo(WatchedVideo(video.id, video.service))
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = VideoDetailUiState(video = video, isBookmarked = false)
        )

    /**
     * Obtains the url used to load the cmoney video in detail page by invoking the [GetCmoneyVideoUrlUseCase]
     * with the given cmoney video id.
     */
    suspend fun getCmoneyVideoUrl(id: Long): Result<String> = getCmoneyVideoUrl.invoke(id)

    /**
     * Passing true adds the bookmark and false removes it. This does not change uiState directly;
     * isBookmarked changes only when the bookmark flow emits the new list.
     */
    fun bookmarkVideo(bookmarked: Boolean) {
        if (bookmarked) {
            viewModelScope.launch {
                addVideoBookmark(video)
            }
        } else {
            viewModelScope.launch {
                removeVideoBookmark(video.id, video.service)
            }
        }
    }

    /**
     * A bookmark matches only when both id and service are equal; an equal id alone is not enough.
     */
    private fun List<Video>.contains(id: String, service: VideoService): Boolean {
        return this.any { it.id == id && it.service == service }
    }
}
