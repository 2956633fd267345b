/*
 * Loads pages of videos from GetCmoneyVideosUseCase for Jetpack Paging, keyed by a running item
 * offset. Each load asks for fetchCount items after that offset. The first page also stores its
 * newest release time under pageId. Paging only moves forward: no page has a previous key, and a
 * short page ends the list.
 */
package com.privovio.expertsmedia.ui.video.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privovio.expertsmedia.domain.video.SetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.cmoney.GetCmoneyVideosUseCase
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import org.koin.java.KoinJavaComponent

class CmoneyVideoPageSource(
    private val pageId: String,
    private val chargeType: ChargeType,
    private val fetchCount: Int = 20,
    private val tagIdList: List<Int> = emptyList(),
    private val getCmoneyVideos: GetCmoneyVideosUseCase = KoinJavaComponent.getKoin().get(),
    private val setLastKnownVideoReleaseTime: SetLastKnownVideoReleaseTimeUseCase = KoinJavaComponent.getKoin().get()
) : PagingSource<CmoneyVideoPageSource.SkipCount, Video>() {

    /**
     * Wraps the Int offset used as the Paging key; a null key is read as offset 0.
     */
    @JvmInline
    value class SkipCount(val value: Int)

    /**
     * A refresh restarts at offset 0, which counts as the first page and stores the release time
     * again.
     */
    override fun getRefreshKey(state: PagingState<SkipCount, Video>): SkipCount? {
        return null
    }

    override suspend fun load(params: LoadParams<SkipCount>): LoadResult<SkipCount, Video> {
        val skipCount = params.key?.value ?: 0

        val response = getCmoneyVideos(
            skipCount = skipCount,
            fetchCount = fetchCount,
            chargeType = chargeType,
            tagIdList = tagIdList
        )

        return if (response.isSuccess) {
            val curList = response.getOrThrow()

            if (isFirstPage(skipCount)) {
                val latestVideo = curList.maxByOrNull { it.releaseTime }
                if (latestVideo != null) {
                    latestVideo.releaseTime?.let { releaseTime ->
                        setLastKnownVideoReleaseTime(
                            pageId = pageId,
                            releaseTime = releaseTime
                        )
                    }
                }
            }

            // With fetchCount 20, a full page at offset 0 gives key 20, and 15 items give null and
            // end paging. A final page of exactly 20 items leads to one more load that comes back
            // empty.
            val nextKey = if (curList.size < fetchCount) null else SkipCount(skipCount + fetchCount)
            LoadResult.Page(
                data = curList,
                prevKey = null,
                nextKey = nextKey
            )
        } else {
            val errorMsg = response.exceptionOrNull()!!
            LoadResult.Error(errorMsg)
        }
    }

    /**
     * Returns the element with the largest selector value; null selector values are never chosen over others.
     */
    private inline fun <T, R : Comparable<R>> Iterable<T>.maxByOrNull(selector: (T) -> R?): T? {
        val iterator = iterator()
        if (!iterator.hasNext()) return null
        var maxElem = iterator.next()
        // A lone element is returned without calling selector, so it is picked even when its value
        // is null.
        if (!iterator.hasNext()) return maxElem
        var maxValue = selector(maxElem)
        do {
            val e = iterator.next()
            val v = selector(e)
            // Strict less-than keeps the earlier element on ties, and a null maximum gives way to
            // the first non-null value: values null, 5, 5 pick the second element.
            if (v != null && (maxValue == null || maxValue < v)) {
                maxElem = e
                maxValue = v
            }
        } while (iterator.hasNext())
        return maxElem
    }

    private fun isFirstPage(skipCount: Int): Boolean {
        return 0 == skipCount
    }
}
