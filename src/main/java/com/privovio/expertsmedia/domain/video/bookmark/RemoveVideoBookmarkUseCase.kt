/*
 * Contract for removing a bookmark identified by an id together with a VideoService.
 */
package com.privovio.expertsmedia.domain.video.bookmark

import com.privovio.expertsmedia.domain.video.VideoService

/**
 * 移除影片書籤
 */
interface RemoveVideoBookmarkUseCase {
    suspend operator fun invoke(id: String, service: VideoService): Unit
}
