/*
 * Loads every bookmarked video as a single page, on the Default dispatcher. It takes the first
 * emission of the bookmark use case, treats a missing emission as an empty list, and sorts the
 * result with the newest release first. Both paging keys are null, so paging stops after this one
 * load.
 */
package com.privovio.expertsmedia.ui.video.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.bookmark.GetVideoBookmarksUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class VideoBookmarkPageSource constructor(
    private val getVideoBookmarks: GetVideoBookmarksUseCase = KoinJavaComponent.getKoin().get()
) : PagingSource<Nothing, Video>() {
    override suspend fun load(params: LoadParams<Nothing>): LoadResult<Nothing, Video> {
        return withContext(Dispatchers.Default) {
            val videos = getVideoBookmarks()
                .firstOrNull()
                .orEmpty()
                .sortedByDescending { it.releaseTime }

            // With no keys in either direction, the list shows only this one page.
            LoadResult.Page(
                data = videos,
                prevKey = null,
                nextKey = null
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Nothing, Video>): Nothing? = null
}
