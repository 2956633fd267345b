/*
 * Removes a bookmark by forwarding the id and its service to the repository.
 */
package com.privovio.expertsmedia.domain.video.bookmark

import com.privovio.expertsmedia.domain.video.VideoRepository
import com.privovio.expertsmedia.domain.video.VideoService

/**
 * 移除影片書籤
 */
internal class RemoveVideoBookmark(private val repository: VideoRepository) :
    RemoveVideoBookmarkUseCase {
    override suspend operator fun invoke(id: String, service: VideoService) {
        // Both values go through unchanged, and nothing is validated here.
        repository.removeVideoBookmark(id, service)
    }
}
