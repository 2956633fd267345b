package com.privovio.stockauthorityforum.repository.model

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

/**
 * Repository 層的 快取
 */
interface ForumCache {

    /**
     * 新增文章到快取
     *
     * @param articleId 文章ID
     * @param article 文章資料
     */
    suspend fun createArticle(articleId: Long, article: Article.Regular): Article.Regular

    /**
     * 取得指定文章的狀態
     */
    suspend fun getSingleArticle(articleId: Long): Article.Regular?

    /**
     * ￣▽￣”)
     * 用 API 取得的文章資料
     * 更新 自己對這篇文章的認知
     *
     * @param articles 從 API 取得的 最新文章資料
     * @return 更新後的文章清單
     */
    suspend fun updateFromCache(articles: List<Article.Regular>): List<Article.Regular>

    /**
     * (●ω●)ゞ
     * 被創建文章 更新進快取
     */
    suspend fun updateByCreateArticle(model: Article.Regular): List<Article.Regular>

    /**
     * 包含置頂公告
     */
    suspend fun updateByCreateAnnouncement(model: Article.Regular)

    /**
     * (ﾉ◕ヮ◕)ﾉ*:・ﾟ✧
     *
     * 按文的反應 (例如 讚) 同步到快取
     *
     * @param data 這篇文章的現在的 資料
     * @return 結果
     */
    suspend fun likeArticle(data: Article.Regular): GetOption

    /**
     * 回覆文章...
     *
     * @param articleId 文章ID
     * @param reply 要回文的 資料
     */
    suspend fun replyArticle(articleId: Long, reply: Article.Reply): GetOption

    /**
     * (*´罒｀*)
     * 刪除留言
     *
     * @param articleId 哪一篇文章
     * @param replyId 留言ID
     */
    suspend fun deleteReply(articleId: Long, replyId: Long): GetOption

    /**
     * (ﾟ❐ﾟ)ﾟ｡*
     * 變更 留言的狀態 (例如 讚)
     *
     * @param mainArticleId 文章ID
     * @param replyArticle 哪一篇留言
     */
    suspend fun likeReplyArticle(mainArticleId: Long, replyArticle: Article.Reply): GetOption

    /**
     * 文章被刪除了
     * @param articleId 要刪除哪一篇文章
     */
    suspend fun deleteArticle(articleId: Long): GetOption?

    /**
     * Unlike the other update methods, this returns nothing. A caller that needs the resulting
     * announcement list can read it back with getAllAnnouncements.
     */
    suspend fun updateAnnouncements(articles: List<Article.Regular>)

    /**
     * 新增版主資料(初始化)
     */
    suspend fun initChannelManagers(channelManagers: ChannelManagers)

    /**
     * Returns null when no author is cached for the given member channel ID. Manager authors enter
     * this cache through initChannelManagers or updateManagerChannelIdMap, keyed by channel ID.
     */
    suspend fun getAuthorByMemberChannelId(memberChannelId: Long): Author?

    suspend fun updateManagerChannelIdMap(managerChannelIdMap: Map<Long, Author>)

    /**
     * 解開置頂公告文章
     *
     * @param data 置頂文章
     * @return list<Regular>
     */
    suspend fun unfoldAnnouncement(data: Article.Regular): List<Article.Regular>

    /**
     * 獲取所有置頂公告
     *
     * @return List<Regular>
     */
    suspend fun getAllAnnouncements(): List<Article.Regular>

    /**
     * 移除置頂公告
     * @param articleId 想要移除的文章Id
     */
    suspend fun removeAnnouncement(articleId: Long)

    /**
     *  留言分頁
     */
    suspend fun loadMoreComment(
        replyList: List<Article.Reply>,
        baseArticle: Article.Regular
    ): Article.Regular

    /**
     * 解折天下事發文
     */
    suspend fun unFoldForumData(data: Article.Regular): List<Article.Regular>

    /**
     * 置頂公告下相關留言
     *
     * @param mutableMap map<articleId, List<Reply>>
     */
    suspend fun updateAnnouncementsRelevantComments(mutableMap: Map<Long, List<Article.Reply>>): List<Article.Regular>

    /**
     * 相關留言
     */
    suspend fun updateRelevantComments(mutableMap: Map<Long, List<Article.Reply>>): List<Article.Regular>
}
