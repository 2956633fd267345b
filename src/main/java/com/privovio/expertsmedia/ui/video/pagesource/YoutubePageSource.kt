/*
 * Loads a YouTube channel's videos page by page, keyed by a release time in seconds that is passed
 * to the fetch use case. A fetch failure becomes LoadResult.Error. The first load, the one with no
 * key, also stores the newest release time it received under pageId. Paging goes forward only: a
 * full page yields a next key from its last video, and a short page ends the list.
 */
package com.privovio.expertsmedia.ui.video.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privovio.expertsmedia.domain.video.SetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.youtube.GetYoutubeVideosUseCase
import org.koin.java.KoinJavaComponent
import java.util.Calendar
import java.util.concurrent.TimeUnit

class YoutubePageSource(
    private val pageId: String,
    private val youtubeChannelId: String,
    private val fetchCount: Int = 20,
    private val getYoutubeVideos: GetYoutubeVideosUseCase = KoinJavaComponent.getKoin().get(),
    private val setLastKnownVideoReleaseTime: SetLastKnownVideoReleaseTimeUseCase = KoinJavaComponent.getKoin().get()
) : PagingSource<YoutubePageSource.Time, Video>() {
    override suspend fun load(params: LoadParams<Time>): LoadResult<Time, Video> {
        // A null key marks the first load, so no time is sent to the use case.
        val nextTime = params.key
        val seconds: Long? = nextTime?.value

        val result = getYoutubeVideos(
            youtubeChannelId = youtubeChannelId,
            amount = fetchCount,
            time = seconds
        )
        // The failure branch comes first, so getOrThrow below cannot throw.
        return result.exceptionOrNull()?.let { e ->
            LoadResult.Error(e)
        } ?: run {
            val videos = result.getOrThrow()

            if (isFirstPage(seconds)) {
                val releaseTime = videos
                    .maxByOrNull { it.releaseTime }
                    ?.releaseTime
                // Nothing is stored when the first page is empty.
                if (null != releaseTime) {
                    setLastKnownVideoReleaseTime(
                        pageId = pageId,
                        releaseTime = releaseTime
                    )
                }
            }

            val prevKey = null
            val nextKey = videos.lastOrNull()
                ?.releaseTime
                ?.takeIf {
                    // With fetchCount 20, a page of 20 videos yields a next key and a page of 19
                    // ends paging; an empty page has no last video and also ends it.
                    videos.size >= fetchCount
                }
                ?.let { Time(getTimeInSeconds(it)) }
            LoadResult.Page(
                data = videos,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }
    }

    private fun getTimeInSeconds(calendar: Calendar): Long {
        // This truncates, so 1999 ms becomes 1 s.
        return TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
    }

    // Picks the element with the greatest non-null selector value; elements with a null value never win
    private inline fun <T, R : Comparable<R>> Iterable<T>.maxByOrNull(selector: (T) -> R?): T? {
        val iterator = iterator()
        if (!iterator.hasNext()) return null
        var maxElem = iterator.next()
        if (!iterator.hasNext()) return maxElem
        var maxValue = selector(maxElem)
        do {
            val e = iterator.next()
            val v = selector(e)
            // A null current value is replaced by any later non-null value.
            if (v != null && (maxValue == null || maxValue < v)) {
                maxElem = e
                maxValue = v
            }
        } while (iterator.hasNext())
        return maxElem
    }

    private fun isFirstPage(time: Long?): Boolean {
        return null == time
    }

    /**
     * No refresh key is offered, so a refresh does not resume from the current position.
     */
    override fun getRefreshKey(state: PagingState<Time, Video>): Time? = null

    @JvmInline
    value class Time(
        val value: Long
    )
}
