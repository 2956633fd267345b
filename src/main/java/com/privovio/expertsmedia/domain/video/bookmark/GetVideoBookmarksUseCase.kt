/*
 * Contract for observing bookmarked videos as a Flow that emits whole lists.
 */
package com.privovio.expertsmedia.domain.video.bookmark

import com.privovio.expertsmedia.domain.video.Video
import kotlinx.coroutines.flow.Flow

/**
 * 取得影片所有影片書籤
 */
interface GetVideoBookmarksUseCase {
    operator fun invoke(): Flow<List<Video>>
}
