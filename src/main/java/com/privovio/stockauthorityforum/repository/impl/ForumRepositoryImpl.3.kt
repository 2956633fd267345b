package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 統一對 [ForumCache] 和 Server 操作實作。需與 forum cache 合作，才能順利更新 UI。
 */
class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {
    companion object

    override suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            runCatching {
                // runCatching turns any exception from the cache into a failed Result instead of
                // throwing to the caller.
                forumCache.unFoldForumData(forumPostData).let { forumList ->
                    forumCache.updateFromCache(forumList = forumList)
                }
            }
        }

    override suspend fun likeReplyArticle(mainArticleId: Long, reply: Article.Reply): Result<GetOption> =
        withContext(dispatcher) {
            /**
             * 打 server likeArticle api，再依照結果更新 cache
             */
            mobileOceanWeb.likeArticle(articleId = reply.articleId).map {
                forumCache.likeReplyArticle(
                    mainArticleId = mainArticleId,
                    reply = reply,
                )
            }.recoverCatching {
                // If the server call fails, the cache is still updated the same way, so the like
                // shows either way. The result is a failure only when this cache call throws.
                forumCache.likeReplyArticle(
                    mainArticleId = mainArticleId,
                    reply = reply,
                )
            }
        }

    /**
     * Each call asks for at most 10 comments, bounded by upperBoundArticleId.
     */
    override suspend fun fetchComments(
        article: Article.Regular,
        upperBoundArticleId: Long,
    ): Result<Article.Regular> = withContext(dispatcher) {
        /**
         * 打 API
         */
        oceanWeb.getComments(
            articleId = article.articleId,
            upperbound = upperBoundArticleId,
            loadCount = 10,
        ).map {
            /**
             * 轉成畫面上所要的 reply list 型態
             */
            val comments: List<Comment> = it.data?.distinct() ?: emptyList()
            val replies: List<Article.Reply> = Article.getReplyList(articles = comments)
            // When the response has no data, replies is empty, and the cache is still asked to
            // load more.
            forumCache.loadMoreComment(replies = replies, article = article)
        }
    }

}
