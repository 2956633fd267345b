package com.privovio.stockauthorityforum.repository.model

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

interface ForumRepository {

    /**
     * (﻿'◇')ゞ
     * 初始化快取
     *
     * @param lastArticle 最後一筆資料
     */
    suspend fun initCache(lastArticle: Article.Regular): Result<List<Article.Regular>>

    /**
     * ´◇`)ﾉ
     * 取得指定頻道的單篇文章
     *
     * @param channelId 頻道ID
     * @param articleId 文章ID
     */
    suspend fun getSingleArticle(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular>

    /**
     *
     * 取得單篇文章
     * @param articleId 文章ID
     */
    suspend fun getSingleArticle(
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular?>

    /**
     * 主文反應ㄉ狀態要改變,
     * 例如 讚、收藏
     *
     * @param article 哪一篇文章ID , 以及要 變動哪種狀態
     */
    suspend fun likeArticle(article: Article.Regular): Result<GetOption>

    /**
     * (゜д゜；)ﾉ
     * 對某一篇文章 留言
     *
     * @param articleId 文章ID
     * @param reply 要留什麼 資料
     */
    suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular>

    /**
     * ヾ((・_・;))
     * 某篇文章下面的留言被按讚
     */
    suspend fun likeReplyArticle(
        mainArticleId: Long,
        reply: Article.Reply
    ): Result<GetOption>

    /**
     *＊留言列表適用.
     */
    suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>>

    /**
     * 要發佈一片文
     */
    suspend fun createArticle(
        createModel: Article.Regular,
        categoryId: Long,
        context: Context
    ): Result<Article.Regular>

    /**
     * 透過從 Server 回傳的 更新訊息去更新本地的資料
     * @param createModel 建立模組內容
     */
    suspend fun updateByCreateArticle(createModel: Article.Regular): Result<List<Article.Regular>>

    /**
     * Removes an article from the cache alone; the server has deleted or taken its report already.
     */
    suspend fun removeFromCache(article: Article.Regular): Result<List<Article.Regular>>

    /**
     * 要從主文 中移除一個回覆
     */
    suspend fun deleteReply(
        mainArticle: Article.Regular,
        replyToDelete: Article.Reply
    ): Result<List<Article.Regular>>

    /**
     * 有文章被刪除了捏
     */
    suspend fun deleteArticle(articleToBeDelete: Article.Regular): Result<List<Article.Regular>>

    /**
     * 取得 AccessToken
     */
    suspend fun getAccessToken(): Result<String>

    /**
     * 文章檢舉
     *
     * @param reason 檢舉源由
     */
    suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>>

    /**
     * 回覆文章檢舉
     * */
    suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>>

    /**
     * 取得產品板 頻道置頂文章
     */
    suspend fun getAllAnnouncements(channelId: Long, isRefresh: Boolean): Result<List<Article.Regular>>

    /**
     * 移除公告
     *
     * @param articleId 要moke的文章Id
     */
    suspend fun removeAnnouncement(channelId: Long, articleId: Long, isLoadingNextPage: Boolean): Result<List<Article.Regular>>

    /**
     * 接聯天派發文
     */
    suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>>

    /**
     * 新增或修改置頂貼文
     *
     * @param isUpdate 是否為置頂公告
     */
    suspend fun createOrUpdateAnnouncement(channelId: Long, article: Article.Regular, isUpdate: Boolean): Result<List<Article.Regular>>

    /**
     * 取得頻道資訊
     */
    suspend fun getChannelInfo(channelIds: List<Long>): Result<Map<Long, Author>>

    /**
     * 獲取版主列表
     */
    suspend fun getManagerList(channelId: Long): Result<ChannelManagers>

    /**
     * 展開置頂文章
     */
    suspend fun unfoldAnnouncement(announcement: Article.Regular): Result<List<Article.Regular>>

    /**
     * 將discussion裡留言的分頁展開
     *
     * @param article 要被展開ㄉ文章
     */
    suspend fun fetchComments(article: Article.Regular, lastArticleId: Long): Result<Article.Regular>

    /**
     * 取得頻道最新文章
     */
    suspend fun getChannelLatestArticle(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>>

    /**
     * 置頂文章相關留言
     */
    suspend fun getAnnouncementsRelevantComments(articleList: List<Article.Regular>, fetch: Long): Result<List<Article.Regular>>

    /**
     * 文章相關留言
     *
     * @param articleList 要搜尋留言的文章 list
     */
    suspend fun getRelevantComments(articleList: List<Article.Regular>, fetch: Long): Result<List<Article.Regular>>

    /**
     * 從快取取得單篇文章
     */
    suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?>
}
