/*
 * Loads YouTube playlist pages and video details through YoutubeWeb and turns them into
 * YoutubeViewData flows for the view layer. Each playlist call runs a one-shot flow that wraps the
 * web Result, unwraps it with handleException (a failure ends the flow with an exception), then
 * combineViewCount makes a second statistics request for that page's video ids and merges in view
 * counts. getVideoList instead reads statistics from the same response, so it makes no second
 * call.
 */
package cmoney.linenru.stock.repositories

import cmoney.linenru.stock.api.youtube.YoutubeVideoStatisticData
import cmoney.linenru.stock.api.youtube.YoutubeWeb
import cmoney.linenru.stock.view.content.media.YoutubeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class YoutubeRepositoryImpl(private val youtubeWeb: YoutubeWeb) : YoutubeRepository {

    /**
     * handleException runs before combineViewCount, so a failed list request throws before any
     * statistics request is made.
     */
    override fun getYoutubeListWithViewCountFlow(listId: String): Flow<YoutubeViewData> {
        return getYoutubeListFlow(listId).handleException().combineViewCount()
    }

    /**
     * Same chain as the overload above, but asks for the page named by pageToken, which comes from
     * an earlier result's nextPageToken.
     */
    override fun getYoutubeListWithViewCountFlow(
        listId: String,
        pageToken: String
    ): Flow<YoutubeViewData> {
        return getYoutubeListFlow(listId, pageToken).handleException().combineViewCount()
    }

    private fun getYoutubeListFlow(listId: String, pageToken: String) =
        flow<Result<YoutubeViewData>> {
            val result: Result<YoutubeViewData> =
                youtubeWeb.getVideoList(listId, pageToken).mapCatching { data ->
                    val itemList = mutableListOf<YoutubeViewData.Item>().apply {
                        // Private videos are dropped case-insensitively, so "PRIVATE" and
                        // "private" are both filtered out. An item with a null status is kept,
                        // because null never equals "private". A null response or item list yields
                        // an empty list, not a failure.
                        data?.itemList?.filter {
                            it.status.privacyStatus.equals(
                                "private",
                                true
                            ).not()
                        }?.forEach {
                            // Missing fields become empty strings, and viewCount is left unset
                            // here because combineViewCount fills it in later.
                            val item = YoutubeViewData.Item(
                                it.content.videoId ?: "",
                                it.status.privacyStatus ?: "",
                                it.snippet.publishDate ?: "",
                                it.snippet.title ?: "",
                                it.snippet.imageUrl?.defaultPictureUrl?.url ?: "",
                                false,
                                it.snippet.channelTitle ?: ""
                            )
                            this.add(item)
                        }
                    }
                    // When data is null this still succeeds, with an empty token, no items and
                    // totalCount 0.
                    YoutubeViewData(
                        nextPageToken = data?.nextPageToken ?: "",
                        itemList = itemList,
                        totalCount = data?.pageInfo?.totalResults ?: 0,
                    )
                }
            emit(result)
        }

    /**
     * Same mapping as the paged overload, for the first page of the list.
     */
    private fun getYoutubeListFlow(listId: String) = flow<Result<YoutubeViewData>> {
        val result = youtubeWeb.getVideoList(listId).mapCatching { data ->
            val itemList = mutableListOf<YoutubeViewData.Item>().apply {
                data?.itemList?.filter { it.status.privacyStatus.equals("private", true).not() }
                    ?.forEach {
                        val item = YoutubeViewData.Item(
                            it.content.videoId ?: "",
                            it.status.privacyStatus ?: "",
                            it.snippet.publishDate ?: "",
                            it.snippet.title ?: "",
                            it.snippet.imageUrl?.defaultPictureUrl?.url ?: "",
                            false,
                            it.snippet.channelTitle ?: ""
                        )
                        this.add(item)
                    }
            }

            YoutubeViewData(
                nextPageToken = data?.nextPageToken ?: "",
                itemList = itemList,
                totalCount = data?.pageInfo?.totalResults ?: 0,
            )
        }

        emit(result)
    }

    /**
     * Every item's viewCount is replaced. An item whose videoId has no entry in statisticMap gets
     * null, even if it had a count before.
     */
    private fun YoutubeViewData.updateViewCount(statisticMap: Map<String, YoutubeVideoStatisticData.Statistics>): YoutubeViewData {
        return copy(
            itemList = itemList.map { item ->
                item.copy(
                    viewCount = statisticMap[item.videoId]?.viewCount
                )
            }.toMutableList()
        )
    }

    /**
     * Emits a single Result, success or failure, without throwing, so combineViewCount can fall
     * back to the data it already has.
     */
    private fun getVideoViewCountFlow(listIds: List<String>) = flow<Result<YoutubeVideoStatisticData>> {
        emit(youtubeWeb.getVideoViewCount(listIds))
    }

    /**
     * Fetches the given video ids directly. It keeps private videos, uses each item's id instead
     * of content.videoId, and takes viewCount from the same response.
     */
    override fun getVideoList(listIds: List<String>): Flow<YoutubeViewData> =
        flow<Result<YoutubeViewData>> {
            val result = youtubeWeb.getVideoList(listIds).mapCatching { data ->
                val itemList = mutableListOf<YoutubeViewData.Item>().apply {
                    data.itemList.forEach {
                        val item = YoutubeViewData.Item(
                            it.id ?: "",
                            it.status.privacyStatus ?: "",
                            it.snippet.publishDate ?: "",
                            it.snippet.title ?: "",
                            it.snippet.imageUrl?.defaultPictureUrl?.url ?: "",
                            false,
                            it.snippet.channelTitle ?: "",
                            viewCount = it.statistics?.viewCount
                        )

                        this.add(item)
                    }
                }

                YoutubeViewData(
                    nextPageToken = data.nextPageToken ?: "",
                    itemList = itemList,
                    totalCount = data.pageInfo.totalResults ?: 0
                )
            }
            emit(result)
        }.handleException()

    /**
     * Makes one statistics request per upstream page. If that request fails or returns no items,
     * the page is emitted unchanged, so view counts are best-effort while list errors are not.
     */
    private fun Flow<YoutubeViewData>.combineViewCount(): Flow<YoutubeViewData> = flow {
        this@combineViewCount.collect { youtubeViewData ->
            getVideoViewCountFlow(youtubeViewData.itemList.map { it.videoId }).collect { result ->
                val updatedData =
                    result.getOrNull()?.itemList?.associate { it.id to it.statistics }
                        ?.let { viewCount ->
                            youtubeViewData.updateViewCount(viewCount)
                        } ?: youtubeViewData

                emit(updatedData)
            }
        }
    }

    private fun <T> Flow<Result<T>>.handleException(): Flow<T> = flow {
        this@handleException.collect {
            // The wrapper class is private, so callers can only catch it as Exception and read the
            // original error from its cause.
            val data = it.getOrElse { error -> throw YoutubeRepositoryException(error) }
            emit(data)
        }
    }

    private class YoutubeRepositoryException(throwable: Throwable) : Exception(throwable)
}
