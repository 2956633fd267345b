package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Article as RawArticle
import com.privovio.backend2.ocean.service.api.variable.Comment as RawComment
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object

    override suspend fun likeArticle(article: Article.Regular): Result<GetOption> {
        return withContext(dispatcher) {
            // Both branches return the cache's GetOption, so a failed remote like does not reach
            // the caller as a failure.
            mobileOceanWeb.likeArticle(article.articleId).map {
                forumCache.likeArticle(article)
            }.recoverCatching {
                // The local cache is updated even when the remote like fails
                forumCache.likeArticle(article)
            }
        }
    }

    override suspend fun getSingleArticle(
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            oceanWeb.getSingleArticle(articleId, articleNeedInfo).map { response ->
                val article: RawArticle? = response.data?.article
                checkNotNull(article) {
                    "Article Data is Null"
                }
                // Duplicate comments are dropped by equality before the replies are built; a
                // missing comment result gives an empty reply list.
                val commentList: List<RawComment>? = response.data?.commentResult?.distinct()
                // A null from getViewData fails with the same message as a missing article.
                val regularData: Article.Regular = Article.getViewData(article)
                    ?.copy(
                        replyList = Article.getReplyList(commentList ?: emptyList())
                    ) ?: throw IllegalStateException("Article Data is Null")
                forumCache.updateFromCache(
                    list = listOf(regularData)
                ).first()
                regularData
            }
        }
    }

    override suspend fun getSingleArticle(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            // The channel's manager list is requested before the article; its returned value is
            // not used here.
            getManagerList(
                channelId = channelId
            )
            getSingleArticle(
                articleId = articleId,
                articleNeedInfo = articleNeedInfo
            )
        }
    }

}
