/*
 * Wraps YoutubeService requests for playlist pages, video lists and video statistics, each
 * returning a Result. Every call passes the response through checkIsSuccessful and requireBody
 * inside runCatching, so any exception becomes a failed Result rather than being thrown. The
 * suspend methods switch to Dispatchers.IO. The flow variant emits one Result for the first page.
 * Lists of video ids are sent as one comma-joined string.
 */
package cmoney.linenru.stock.api.youtube

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class YoutubeWebImpl(
    private val youtubeService: YoutubeService
) : YoutubeWeb {
    /**
     * 取得youtube的清單
     * @param listId 每個youtube清單都有一個id是明確且不會重複的
     */
    override suspend fun getVideoList(
        listId: String,
        pageToken: String,
    ): Result<YoutubeApiData> = withContext(Dispatchers.IO) {
        runCatching {
            // pageToken selects a later page, while the one-argument overload fetches the first
            // page.
            youtubeService.getYoutubeVideoListFollowingPage(
                listId,
                pageToken
            ).checkIsSuccessful().requireBody()
        }
    }

    /**
     * 取得youtube的影片列表
     * @param listId 每個youtube清單都有一個id是明確且不會重複的
     */
    suspend fun getVideoListFlow(
        listId: String,
    ): Flow<Result<YoutubeApiData>> = flow {
        // The flow is cold, so the request runs only when collected, on the collector's context
        // because there is no flowOn. It emits exactly one Result.
        emit(
            runCatching {
                youtubeService.getYoutubeVideoListFirstPage(listId).checkIsSuccessful()
                    .requireBody()
            }
        )
    }

    /**
     * 取得youtube的影片列表
     * @param listId 每個youtube清單都有一個id是明確且不會重複的
     */
    override suspend fun getVideoList(
        listId: String
    ): Result<YoutubeApiData> = withContext(Dispatchers.IO) {
        runCatching {
            youtubeService.getYoutubeVideoListFirstPage(listId).checkIsSuccessful().requireBody()
        }
    }


    /**
     * 取得影片的統計數值
     */
    override suspend fun getVideoViewCount(
        videoIds: List<String>,
    ): Result<YoutubeVideoStatisticData> = withContext(Dispatchers.IO) {
        runCatching {
            // For example, ids ["a","b"] are sent as "a,b".
            youtubeService.getYoutubeVideoStatistics(
                videoIds.joinToStringWithoutSpace { it }
            ).checkIsSuccessful().requireBody()
        }
    }

    /**
     * This overload takes video ids rather than a playlist id, so the caller's argument type picks
     * the overload.
     */
    override suspend fun getVideoList(
        videoIds: List<String>,
    ): Result<YoutubeApiData> = withContext(Dispatchers.IO) {
        return@withContext kotlin.runCatching {
            youtubeService.getYoutubeVideoList(
                videoIds.joinToStringWithoutSpace { it }
            ).checkIsSuccessful().requireBody()
        }
    }

    /**
     * The default separator is "," with no space, unlike joinToString's ", ". An empty list yields
     * "", and limit -1 means no truncation.
     */
    private fun <T> Iterable<T>.joinToStringWithoutSpace(
        separator: CharSequence = ",",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
    ): String {
        return joinTo(
            buffer = StringBuilder(),
            separator = separator,
            prefix = prefix,
            postfix = postfix,
            limit = limit,
            truncated = truncated,
            transform = transform
        ).toString()
    }
}
