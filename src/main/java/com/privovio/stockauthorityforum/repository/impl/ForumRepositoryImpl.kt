package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.utils.ImageFileUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalStdlibApi::class)
internal class ForumRepositoryImpl(
    private val commonWeb: CommonWeb,
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val imageFileUtil: ImageFileUtil = ImageFileUtil(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ForumRepository {

    companion object {
        private const val FETCH_COUNT = 10

        private const val GET_SINGLE_STOCK_ERROR_MESSAGE = "Article Data is Null"
    }

    override suspend fun getChannelLatestArticle_yxL6bBk(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        oceanWeb.getChannelLatestArticle_hUnOzRk(
            baseArticle = baseArticleId,
            count = fetchCount,
            needRecentPostResponse = false,
            channelId = listOf(channelId),
            articleNeedInfo = articleNeedInfo
        ).map { latestArticle ->
            latestArticle.articles
                ?.mapNotNull { article ->
                    article?.let { Article.getViewData(it) }
                }
                ?: listOf()
        }.map { articles ->
            forumCache.updateFromCache(
                articles
            )
        }
    }

    override suspend fun getManagerList_gIAlu_s(channelId: Long): Result<ChannelManagers> = withContext(dispatcher) {
        oceanWeb.getManagerList_0E7RQCE_2(
            channelId = channelId,
            channelNeedInfo = ChannelNeedInfo()
            )
            .mapCatching {
                // A missing creator gives authorId 0, and that 0 is still appended to the id list
                // below.
                val creatorChannelId = it.creator?.channelId ?: 0
                val managerChannelIdList = it.managers?.mapNotNull { info ->
                    info?.channelId
                } ?: listOf()
                ChannelManagers(
                    authorId = creatorChannelId,
                    managersIdList = managerChannelIdList
                )
            }
            .mapCatching {
                // Copied into a new list so the ChannelManagers list is left as is. The author id
                // goes last and is not deduplicated if the author is also a manager.
                val accountIdList = it
                    .managersIdList.toMutableList()
                    .apply { add(it.authorId) }
                // Channel info is requested before the managers are cached. If this throws,
                // mapCatching turns it into a failure and the cache is not initialised.
                getChannelInfo_gIAlu_s(accountIdList)
                forumCache.initChannelManagers(it)
                it
            }
    }

}
