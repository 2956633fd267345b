/*
 * Adds a bookmark by handing the video unchanged to the repository's addVideoBookmark.
 */
package com.privovio.expertsmedia.domain.video.bookmark

import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoRepository

/**
 * 加入影片書籤
 */
internal class AddVideoBookmark(private val repository: VideoRepository) :
    AddVideoBookmarkUseCase {
    override suspend operator fun invoke(video: Video) {
        // No checks here, so duplicates are up to the repository.
        repository.addVideoBookmark(video)
    }
}
