/*
 * Wraps another ForumUseCase and, for each call that returns forum content, first fetches the
 * black list of channel ids, then delegates, then removes black-listed authors from the result.
 * Calls that return a list of articles drop whole articles by black-listed authors and trim
 * replies in the rest. Calls that return one article only trim its replies, so that article always
 * comes back. Calls that return a GetOption get it wrapped. A failure in either fetch becomes a
 * failed Result, and the black list is fetched again on every call, so the decorator holds no
 * state beyond its two collaborators.
 */
package com.privovio.stockauthorityforum.usecase.impl

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase

/**
 * Decorates a [ForumUseCase] so that articles and replies written by black-listed channels are removed
 * from every result.
 */
class WithoutBlackListDecorator(
    private val forumUseCase: ForumUseCase,
    private val getBlackListUseCase: GetBlackListUseCase
) : ForumUseCase {

    /**
     * Overload resolution picks this private version only when the delegate's result is a
     * GetOption, as in likeForumPost and likeReply. The decorator passes itself to the wrapper
     * together with the list.
     */
    private fun filterNotInBlackList(
        getOption: GetOption,
        blackList: List<Long>
    ): GetOption {
        // Wraps the original option so that what it produces is filtered as well
        return FilterNotInBlackListGetOption(this, getOption, blackList)
    }

    /**
     * Two passes: authors are checked at article level first, then each surviving article has its
     * replies trimmed. Example: articles by channels 1, 2 and 3 with black list [2] gives the
     * articles by 1 and 3, and a reply by channel 2 under article 1 is removed too. An empty black
     * list keeps every article, but each one is still rebuilt through copy. List.contains is a
     * linear scan, so the cost grows with articles × black list size.
     */
    internal fun filterNotInBlackList(
        originList: List<Article.Regular>,
        blackList: List<Long>
    ): List<Article.Regular> {
        return originList
            .filterNot { blackList.contains(it.author.channelId) }
            .map { it.filterReplyNotInBlackList(blackList) }
    }

    /**
     * Only this article's direct replyList is checked; the article's own author is not, so
     * single-article callers keep an article even when its author is black-listed. The result is a
     * copy in which only replyList is replaced, and the receiver itself is left unchanged.
     */
    internal fun Article.Regular.filterReplyNotInBlackList(
        blackList: List<Long>
    ): Article.Regular {
        val filteredReplyList = this
            .replyList
            .filterNot {
                blackList.contains(it.author.channelId)
            }
        return this.copy(replyList = filteredReplyList)
    }

    override suspend fun impeachArticle(article: Article.Regular, reason: String): Result<List<Article.Regular>> {
        // runCatching turns an exception thrown by either getOrThrow, or by the filtering, into a
        // failed Result instead of letting it propagate.
        return runCatching {
            // The black list is fetched before the delegate runs, so if that fetch fails the
            // impeach request is never sent to the wrapped use case.
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.impeachArticle(article, reason).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.impeachReply(article, reply, reason).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun createOrUpdateAnnouncement(channelId: Long, article: Article.Regular, isPinned: Boolean): Result<List<Article.Regular>> {
        return runCatching {
            // Because the black-list fetch comes first, a failure there also means the
            // announcement is never created or updated. The same order holds for the other methods
            // that change data, such as deleteArticle and replyArticle.
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.createOrUpdateAnnouncement(channelId, article, isPinned).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun removeAnnouncement(channelId: Long, articleId: Long, isPinned: Boolean): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.removeAnnouncement(channelId, articleId, isPinned).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun getAllAnnouncements(channelId: Long, needsRefresh: Boolean): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.getAllAnnouncements(channelId, needsRefresh).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun unfoldAnnouncement(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.unfoldAnnouncement(forumPostData).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun likeForumPost(
        forumPostData: Article.Regular
    ): Result<GetOption> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            // Here `it` is a GetOption, so this resolves to the private overload that wraps the
            // option rather than to the list filter.
            forumUseCase.likeForumPost(forumPostData).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun likeReply(
        mainArticleId: Long,
        reply: Article.Reply
    ): Result<GetOption> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.likeReply(mainArticleId, reply).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun refreshArticle(
        channelId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.refreshArticle(channelId, articleNeedInfo).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun loadPreviousArticle(
        channelId: Long,
        baseArticleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.loadPreviousArticle(channelId, baseArticleId, articleNeedInfo).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun unFoldForumData(
        forumPostData: Article.Regular
    ): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.unFoldForumData(forumPostData).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun getForumDetail(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.getForumDetail(channelId, articleId, articleNeedInfo).getOrThrow().let {
                // For a single article only the replies are filtered: a detail page for an article
                // by a black-listed channel still loads, just without black-listed replies.
                it.filterReplyNotInBlackList(blackList)
            }
        }
    }

    override suspend fun fetchComment(
        baseArticle: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.fetchComment(baseArticle, upperBoundArticleId).getOrThrow().let {
                it.filterReplyNotInBlackList(blackList)
            }
        }
    }

    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.replyArticleFromList(articleId, reply, context).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun updateByCreateArticle(
        article: Article.Regular
    ): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.updateByCreateArticle(article).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun removeFromCache(article: Article.Regular): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.removeFromCache(article).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.deleteArticle(article).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun initSingleArticle(article: Article.Regular): Result<Article.Regular> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.initSingleArticle(article).getOrThrow().let {
                // Same per-article reply trimming as getForumDetail, applied to the article
                // produced by initSingleArticle.
                it.filterReplyNotInBlackList(blackList)
            }
        }
    }

    override suspend fun replyArticle(articleId: Long, reply: Article.Reply, context: Context): Result<Article.Regular> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.replyArticle(articleId, reply, context).getOrThrow().let {
                it.filterReplyNotInBlackList(blackList)
            }
        }
    }

    override suspend fun getAccessToken(): Result<String> {
        // This passes straight through: the black list is not fetched, and the delegate's Result
        // is returned as is.
        return forumUseCase.getAccessToken()
    }

    /**
     * This passes through without a black-list fetch, so a black-list failure never affects the
     * auth check.
     */
    override suspend fun checkAuth(): WhiteListInspectorResult {
        return forumUseCase.checkAuth()
    }

    override suspend fun createArticle(
        channelId: Long,
        article: Article.Regular,
        context: Context
    ): Result<Article.Regular> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.createArticle(
                channelId,
                article,
                context
            ).getOrThrow().let {
                // The newly created article is returned even if its author is black-listed; only
                // its replies are trimmed.
                it.filterReplyNotInBlackList(blackList)
            }
        }
    }

    override suspend fun deleteReply(article: Article.Regular, reply: Article.Reply): Result<List<Article.Regular>> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            forumUseCase.deleteReply(article, reply).getOrThrow().let {
                filterNotInBlackList(it, blackList)
            }
        }
    }

    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> {
        return runCatching {
            val blackList = getBlackListUseCase.invoke().getOrThrow()
            // A cache miss yields null, which the safe call passes through as a successful Result
            // holding null. The black list is still fetched first, so a failed fetch turns even a
            // miss into a failure.
            forumUseCase.getSingleArticleFromCache(articleId).getOrThrow()?.let {
                it.filterReplyNotInBlackList(blackList)
            }
        }
    }

    /**
     * The channel id is read from the delegate directly, with no black-list fetch and no
     * filtering.
     */
    override fun getChannelId(): Long = forumUseCase.getChannelId()

    override suspend fun updateManagerList(channelId: Long): Result<ChannelManagers> {
        // The manager list is returned unfiltered, and a black-list failure cannot make this call
        // fail.
        return forumUseCase.updateManagerList(channelId)
    }
}
