/*
 * Contract for bookmarking a video, called as a suspend function with invoke syntax.
 */
package com.privovio.expertsmedia.domain.video.bookmark

import com.privovio.expertsmedia.domain.video.Video

/**
 * 加入影片書籤
 */
interface AddVideoBookmarkUseCase {
    suspend operator fun invoke(video: Video)
}
