/*
 * Forwards forum operations to ForumRepository and returns the repository's Result, running almost
 * every call inside withContext on the injected dispatcher. Three list loads add a second step:
 * refreshArticle, loadPreviousArticle and getAllAnnouncements fetch a list and, only if that
 * succeeds, ask the repository for relevant comments with fetch = 5, keeping the plain list if
 * that second call fails. The only state is channelIdOfArticles, which the two article loads write
 * and getChannelId reads. checkAuth and getAccessToken skip the dispatcher and run on the caller's
 * coroutine context.
 */
package com.privovio.stockauthorityforum.usecase.impl

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * fetchCount is the page size sent with every getChannelLatestArticle call. The dispatcher
 * defaults to Dispatchers.Default unless the creator passes another one.
 */
internal class ForumUseCaseImpl(
    private val forumRepository: ForumRepository,
    private val fetchCount: Int,
    private val whiteListUseCase: WhiteListUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ForumUseCase {
    /** The channel whose articles were asked for last. */
    private var channelIdOfArticles: Long = 0

    /**
     * Returns 0 until refreshArticle or loadPreviousArticle has run.
     */
    override fun getChannelId(): Long = channelIdOfArticles

    override suspend fun refreshArticle(
        channelId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // The id is stored before the fetch, so it changes even when the fetch then fails.
            channelIdOfArticles = channelId
            // A refresh always asks with baseArticleId = 0, while loadPreviousArticle passes the
            // caller's id and otherwise uses the same call.
            val result =
                forumRepository.getChannelLatestArticle(
                    channelId = channelId,
                    baseArticleId = 0,
                    fetchCount = fetchCount,
                    articleNeedInfo = articleNeedInfo
                )
            // A failed fetch is returned unchanged, and no comment request is made.
            if (result.isFailure) {
                result
            } else {
                // getOrThrow cannot throw here because the fetch succeeded. runCatching still
                // turns any exception raised while loading comments into a failed Result, and
                // getOrElse handles a failed Result from getRelevantComments.
                runCatching {
                    // If loading the relevant comments fails, the articles are returned without them
                    result.getOrThrow().let { articleList ->
                        forumRepository.getRelevantComments(
                            articleList = articleList,
                            fetch = 5
                        ).getOrElse { articleList }
                    }
                }
            }
        }
    }

    /**
     * Pages back from baseArticleId using the same fetch-then-comments sequence as refreshArticle,
     * and also records channelId as the current channel.
     */
    override suspend fun loadPreviousArticle(
        channelId: Long,
        baseArticleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // Updated before the repository call, so a failed page load still changes
            // getChannelId.
            channelIdOfArticles = channelId
            val result = forumRepository.getChannelLatestArticle(
                channelId = channelId,
                baseArticleId = baseArticleId,
                fetchCount = fetchCount,
                articleNeedInfo = articleNeedInfo
            )
            if (result.isFailure) {
                result
            } else {
                runCatching {
                    result.getOrThrow().let { articleList ->
                        forumRepository.getRelevantComments(
                            articleList = articleList,
                            fetch = 5
                        ).getOrElse { articleList }
                    }
                }
            }
        }
    }

    /**
     * A plain pass-through with no caching at this level. Each call goes to the repository.
     */
    override suspend fun updateManagerList(channelId: Long): Result<ChannelManagers> {
        return withContext(dispatcher) {
            forumRepository.getManagerList(channelId)
        }
    }

    /**
     * Returns the repository's GetOption result unchanged.
     */
    override suspend fun likeForumPost(forumPostData: Article.Regular): Result<GetOption> {
        return withContext(dispatcher) {
            forumRepository.likeArticle(forumPostData)
        }
    }

    override suspend fun likeReply(
        mainArticleId: Long,
        reply: Article.Reply
    ): Result<GetOption> {
        return withContext(dispatcher) {
            // Both the reply and the id of the article it belongs to are forwarded.
            forumRepository.likeReplyArticle(
                mainArticleId = mainArticleId,
                reply = reply
            )
        }
    }

    /**
     * Returns the list the repository produces after unfolding the given post.
     */
    override suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.unFoldForumData(forumPostData)
        }
    }

    override suspend fun getForumDetail(channelId: Long, articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<Article.Regular> {
        return withContext(dispatcher) {
            forumRepository.getSingleArticle(channelId, articleId, articleNeedInfo)
        }
    }

    /**
     * upperBoundArticleId is passed to the repository unchanged. This layer adds no paging logic
     * of its own.
     */
    override suspend fun fetchComment(
        baseArticle: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            forumRepository.fetchComments(baseArticle, upperBoundArticleId)
        }
    }

    /**
     * Only the first element of the list returned by initCache is kept.
     */
    override suspend fun initSingleArticle(article: Article.Regular): Result<Article.Regular> {
        return withContext(dispatcher) {
            // If initCache succeeds with an empty list, first() throws NoSuchElementException, and
            // mapCatching turns it into a failed Result instead of letting it escape.
            forumRepository.initCache(article).mapCatching {
                it.first()
            }
        }
    }

    /**
     * Gives back a single updated article, while replyArticleFromList gives back a list for the
     * same reply.
     */
    override suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            forumRepository.replyArticle(articleId, reply, context = context)
        }
    }

    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.replyArticleFromList(articleId, reply, context)
        }
    }

    /**
     * The repository takes its arguments in a different order (article, channelId, context) from
     * this method's signature.
     */
    override suspend fun createArticle(
        channelId: Long,
        article: Article.Regular,
        context: Context
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            forumRepository.createArticle(article, channelId, context)
        }
    }

    /**
     * Returns whatever list the repository builds after adding the new article.
     */
    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.updateByCreateArticle(article)
        }
    }

    override suspend fun removeFromCache(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.removeFromCache(article)
        }
    }

    /**
     * deleteArticle, deleteReply and the two impeach methods each return the repository's
     * resulting list rather than a single article.
     */
    override suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.deleteArticle(article)
        }
    }

    override suspend fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.deleteReply(article, reply)
        }
    }

    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // The reason text is forwarded as given, with no checks at this level.
            forumRepository.impeachArticle(article, reason)
        }
    }

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.impeachReply(article, reply, reason)
        }
    }

    /**
     * Success can hold null, so callers must handle a success that has no article.
     */
    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> {
        return withContext(dispatcher) {
            forumRepository.getSingleArticleFromCache(articleId)
        }
    }

    /**
     * Runs on the caller's context, since the call is not wrapped in withContext(dispatcher).
     */
    override suspend fun checkAuth(): WhiteListInspectorResult {
        return whiteListUseCase.invoke()
    }

    /**
     * Like checkAuth, this runs without switching to the dispatcher.
     */
    override suspend fun getAccessToken(): Result<String> {
        return forumRepository.getAccessToken()
    }

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // isPinned is forwarded unchanged. How it is used is left to the repository.
            forumRepository.createOrUpdateAnnouncement(channelId, article, isPinned)
        }
    }

    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            forumRepository.removeAnnouncement(channelId, articleId, isPinned)
        }
    }

    override suspend fun getAllAnnouncements(
        channelId: Long,
        needsRefresh: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // needsRefresh is passed straight to the repository, so any cache-or-network choice
            // happens there.
            val result = forumRepository.getAllAnnouncements(channelId, needsRefresh)
            // Same failure short-cut as the article loads: a failed announcement fetch is returned
            // before comments are requested.
            if (result.isFailure) {
                result
            } else {
                runCatching {
                    // Uses getAnnouncementsRelevantComments instead of getRelevantComments, again
                    // with fetch = 5. If it fails, the bare announcements list is returned.
                    result.getOrThrow().let { announcements ->
                        forumRepository.getAnnouncementsRelevantComments(
                            articleList = announcements,
                            fetch = 5
                        ).getOrElse { announcements }
                    }
                }
            }
        }
    }

    override suspend fun unfoldAnnouncement(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // Returns the repository's list after unfolding the given announcement.
            forumRepository.unfoldAnnouncement(forumPostData)
        }
    }
}
