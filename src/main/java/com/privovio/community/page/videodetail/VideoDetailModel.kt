package com.privovio.community.page.videodetail

import androidx.lifecycle.ViewModel
import com.privovio.community.source.remote.media.MediaPlayRemoteSource

/**
 * Finds where the detail page's video plays: a CMoney media's address from the server, a YouTube
 * video's embed page.
 */
class VideoDetailModel(private val mediaPlayRemoteSource: MediaPlayRemoteSource) : ViewModel() {
    suspend fun getVideoUrl(videoDetail: VideoDetail): Result<String> = when (videoDetail) {
        is VideoDetail.CMoneyVideo -> mediaPlayRemoteSource.getMediaUrl(videoDetail.videoId)
        is VideoDetail.YoutubeVideo -> Result.success(YOUTUBE_EMBED_URL + videoDetail.videoId)
    }

    companion object {
        const val YOUTUBE_EMBED_URL = "https://www.youtube-nocookie.com/embed/"
    }
}
