/*
 * Loads live-stream pages from GetLiveStreamsUseCase for Jetpack Paging, using an item offset as
 * the key and fetchCount items per load. Unlike the video source, it passes no tag filter. The
 * offset-0 page stores its newest release time under pageId. A page shorter than fetchCount gives
 * no next key, and no page has a previous key.
 */
package com.privovio.expertsmedia.ui.video.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privovio.expertsmedia.domain.video.SetLastKnownVideoReleaseTimeUseCase
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.cmoney.GetLiveStreamsUseCase
import com.privovio.expertsmedia.domain.video.cmoney.entity.ChargeType
import org.koin.java.KoinJavaComponent

class LiveStreamPageSource(
    private val pageId: String,
    private val chargeType: ChargeType,
    private val fetchCount: Int = 20,
    private val getLiveStreams: GetLiveStreamsUseCase = KoinJavaComponent.getKoin().get(),
    private val setLastKnownVideoReleaseTime: SetLastKnownVideoReleaseTimeUseCase = KoinJavaComponent.getKoin().get()
) : PagingSource<LiveStreamPageSource.SkipCount, Video>() {

    /**
     * A separate offset wrapper, so this source's keys are distinct from those of other sources.
     */
    @JvmInline
    value class SkipCount(val value: Int)

    /**
     * With a null refresh key, load starts again at offset 0.
     */
    override fun getRefreshKey(state: PagingState<SkipCount, Video>): SkipCount? {
        return null
    }

    override suspend fun load(params: LoadParams<SkipCount>): LoadResult<SkipCount, Video> {
        val skipCount = params.key?.value ?: 0

        val response = getLiveStreams(
            skipCount = skipCount,
            fetchCount = fetchCount,
            chargeType = chargeType)

        return if (response.isSuccess) {
            val curList = response.getOrThrow()

            // Only the offset-0 page updates the stored release time. If every item lacks a
            // release time, nothing is stored.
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

            // For example, offset 40 with 20 items returned gives key 60, and 7 items give null.
            val nextKey = if (curList.size < fetchCount) null else SkipCount(skipCount + fetchCount)
            LoadResult.Page(
                data = curList,
                prevKey = null,
                nextKey = nextKey
            )
        } else {
            // A failed Result carries its exception, which becomes the Paging error.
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
        if (!iterator.hasNext()) return maxElem
        var maxValue = selector(maxElem)
        do {
            val e = iterator.next()
            val v = selector(e)
            // Ties keep the earlier element, and null values never replace a non-null maximum.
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
