/*
 * Exposes the bookmarked videos as the repository's Flow of lists.
 */
package com.privovio.expertsmedia.domain.video.bookmark

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository
import kotlinx.coroutines.flow.Flow

/**
 * 取得影片所有影片書籤
 */
internal class GetVideoBookmarks(
    private val repository: VideoRepository
) : GetVideoBookmarksUseCase {
    /**
     * Not suspend, since it only hands back the flow without collecting it.
     */
    override operator fun invoke(): Flow<List<Video>> {
        return repository.videoBookmarksFlow()
    }
}
