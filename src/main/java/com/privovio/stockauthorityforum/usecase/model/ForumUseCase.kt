/*
 * Declares the forum operations a screen calls: reading posts, announcements and comments for a
 * channel; liking, replying, reporting, deleting and creating posts; and keeping a local cache in
 * step. Every member except getChannelId is a suspend function. Every member except getChannelId
 * and checkAuth returns a kotlin Result, so failures reach the caller as values. Most write
 * operations answer with the whole updated list of Article.Regular, so a caller can replace its
 * displayed list in one step. The comment, reply, detail, create and single-article calls answer
 * with one article, and the two like calls answer with a GetOption.
 */
package com.privovio.stockauthorityforum.usecase.model

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

/**
 * getChannelId is a plain getter tied to the most recent article fetch, so its value depends on
 * call order and is only meaningful after such a fetch. replyArticle and replyArticleFromList take
 * identical parameters, and their signatures differ only in return type: one gives the updated
 * article, the other the updated list. Pick the one that matches what the screen shows. A Context
 * is required only by the two reply calls and createArticle. getSingleArticleFromCache can succeed
 * while still holding null, so callers must handle a successful Result with no article inside.
 */
interface ForumUseCase {

    /**
     * 最近一次取得文章的頻道 id
     */
    fun getChannelId(): Long

    /**
     * 取得使用者權限
     */
    suspend fun checkAuth(): WhiteListInspectorResult

    /**
     * 取得 Access Token
     */
    suspend fun getAccessToken(): Result<String>

    /**
     * 更新版主
     */
    suspend fun updateManagerList(channelId: Long): Result<ChannelManagers>

    /**
     * 取得論壇貼文
     */
    suspend fun refreshArticle(
        channelId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>>

    /**
     * 取得公告列表
     */
    suspend fun getAllAnnouncements(
        channelId: Long,
        needsRefresh: Boolean
    ): Result<List<Article.Regular>>

    /**
     * 新增/更新公告
     */
    suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>>

    /**
     * 取消公告
     */
    suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>>

    /**
     * 貼文是否已經展開
     */
    suspend fun unfoldAnnouncement(
        forumPostData: Article.Regular
    ): Result<List<Article.Regular>>

    /**
     * 讀取更多的主文章
     */
    suspend fun loadPreviousArticle(
        channelId: Long,
        baseArticleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>>

    /**
     * 讀取留言
     */
    suspend fun fetchComment(
        baseArticle: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular>

    /**
     * 展開內容
     */
    suspend fun unFoldForumData(
        forumPostData: Article.Regular
    ): Result<List<Article.Regular>>

    /**
     * 貼文按讚狀態切換
     */
    suspend fun likeForumPost(
        forumPostData: Article.Regular
    ): Result<GetOption>

    /**
     * 發文
     */
    suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular>

    /**
     * 發文
     */
    suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>>

    /**
     * 回復按讚狀態切換
     */
    suspend fun likeReply(
        mainArticleId: Long,
        replyArticle: Article.Reply
    ): Result<GetOption>

    /**
     *  檢舉文章
     *  冲罪(Impeachment)
     */
    suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ):  Result<List<Article.Regular>>

    /**
     *  檢舉留言
     *  冲罪(Impeachment)
     */
    suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>>

    /**
     *  刪除文章
     */
    suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>>


    /**
     *  刪除留言
     */
    suspend fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ): Result<List<Article.Regular>>


    /**
     *  貪署文章
     *  articleNeedInfo 貪署的留言數量與回復數量
     */
    suspend fun getForumDetail(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular>

    /**
     *  直接使用上一個畫面的單一文章
     */
    suspend fun initSingleArticle(article: Article.Regular): Result<Article.Regular>

    /**
     * 取得貼文詳細資料
     */
    suspend fun getSingleArticleFromCache(articleId : Long) : Result<Article.Regular?>

    /**
     * 更新資料從端外
     */
    suspend fun updateByCreateArticle(article: Article.Regular) : Result<List<Article.Regular>>

    /**
     * Removes an article deleted or reported elsewhere from the cache alone
     */
    suspend fun removeFromCache(article: Article.Regular) : Result<List<Article.Regular>>

    /**
     * 發布新的文章
     */
    suspend fun createArticle(
        channelId : Long,
        article: Article.Regular,
        context: Context
    ) : Result<Article.Regular>
}
