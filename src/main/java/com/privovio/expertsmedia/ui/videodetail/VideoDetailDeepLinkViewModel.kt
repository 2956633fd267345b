/*
 * Loads the title and thumbnail of one video, picked by id and service, and exposes them to the
 * detail screen as a StateFlow of VideoDetailUiState. The flow first records the video as watched,
 * then calls the use case for that service. It emits a copy of a placeholder Video with the
 * fetched fields, or the placeholder itself when the lookup fails. The screen can also ask for a
 * playable URL for a numeric id.
 */
package com.privovio.expertsmedia.ui.videodetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.expertsmedia.data.video.WatchedVideo
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideoUrlUseCase
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideoUseCase
import com.privovio.expertsmedia.domain.video.watchedvideo.AddWatchedVideoUseCase
import com.privovio.expertsmedia.domain.video.youtube.GetYoutubeVideoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class VideoDetailDeepLinkViewModel(
    private val id: String,
    private val service: VideoService,
    private val getCmoneyVideoUrlUseCase: GetCmoneyVideoUrlUseCase,
    private val addWatchedVideo: AddWatchedVideoUseCase,
    private val getCmoneyVideo: GetCmoneyVideoUseCase,
    private val getYoutubeVideo: GetYoutubeVideoUseCase,
) : ViewModel() {

    /**
     * The placeholder has a blank title and thumbnail and no release time; it is the initial state
     * and the fallback when a lookup fails.
     */
    private val defaultVideo = Video(
        id = id,
        service = service,
        title = "",
        releaseTime = null,
        thumbnailUrl = ""
    )
    val uiState: StateFlow<VideoDetailUiState> = flow {
        when (service) {
            VideoService.YOUTUBE -> {
                // getOrNull turns a failed Result into null, so any error leads to the placeholder
                // being emitted instead of propagating.
                val youtubeVideo = getYoutubeVideo(id).getOrNull()
                youtubeVideo?.let { video ->
                    defaultVideo.copy(
                        title = video.title,
                        thumbnailUrl = video.thumbnailUrl,
                    ).let {
                        emit(VideoDetailUiState(it))
                    }
                } ?: emit(VideoDetailUiState(defaultVideo))
            }

            VideoService.CMONEY -> {
                // Ids for this service are numeric: "123" becomes 123L, while a non-numeric id
                // skips the lookup.
                val cmoneyId = id.toLongOrNull()
                cmoneyId?.let { mCmoneyId ->
                    val cmoneyVideo = getCmoneyVideo(mCmoneyId).getOrNull()
                    cmoneyVideo?.let { video ->
                        defaultVideo.copy(
                            title = video.title,
                            thumbnailUrl = video.thumbnailUrl,
                        ).let {
                            emit(VideoDetailUiState(it))
                        }
                    } ?: emit(VideoDetailUiState(defaultVideo))
                } ?: VideoDetailUiState(defaultVideo)
            }

            else -> {

            }
        }
    }
        .onStart {
            // onStart runs before the upstream block, so the watched record is written before any
            // fetch; SharingStarted.Lazily starts upstream once, at the first subscriber.
            addWatchedVideo(WatchedVideo(id, service))
        }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, VideoDetailUiState(defaultVideo, isBookmarked = false))

    suspend fun getCmoneyVideoUrl(id: Long): kotlin.Result<String> = getCmoneyVideoUrlUseCase(id)
}
