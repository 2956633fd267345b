/*
 * Keeps forum state in memory: regular posts sit in a size-bounded LRU cache keyed by article id,
 * pinned announcements in an insertion-ordered map, and channel member info and owner/manager ids
 * in two more fields. Incoming server lists pass through updateAuthorLevel, so initChannelManagers
 * must run first for level badges to be set. Edits such as likes, replies and deletions rewrite
 * the post in forumPostCache. They change announcementsCache only when that id is already pinned
 * there. List-returning calls mostly end in getAllCachedData, while edits on one post return a
 * CacheEditorImpl that reads back through the cache when asked.
 */
package com.privovio.stockauthorityforum.repository.impl

import android.util.LruCache
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache

/**
 * 論壇資料快取
 */
class ForumCacheImpl : ForumCache {
    /**
     * The LRU limit counts entries, not bytes, since sizeOf is not overridden and each entry
     * weighs 1; for example a 256 MiB heap gives 268435456 / 1024 / 8 = 32768 posts.
     */
    private val maxMemory: Int by lazy { ((Runtime.getRuntime().maxMemory() / 1024) / 8).toInt() }
    /**
     * 文章
     */
    private val forumPostCache: LruCache<Long, Article.Regular> = LruCache(maxMemory)

    /**
     * 需搜尋的官方頻道資訊
     */
    private val channelInfoMap: MutableMap<Long, Author> = mutableMapOf()

    /**
     * 公告文章
     */
    private val announcementsCache : MutableMap<Long, Article.Regular> = mutableMapOf()

    /**
     * Wraps one edited post; getSingle looks its id up in forumPostCache at call time, so it
     * returns the newest cached copy rather than the object passed in, and getAll returns the
     * whole sorted cache.
     */
    inner class CacheEditorImpl(private val article: Article.Regular) : GetOption {
        override suspend fun getSingle(): Article.Regular {
            return try {
                forumPostCache.get(article.articleId)
            }catch (e : NullPointerException){
                article
            }
        }

        override suspend fun getAll(): List<Article.Regular> {
            return getAllCachedData()
        }
    }

    /**
     * 取得所有Cache
     */
    private fun getAllCachedData(): List<Article.Regular> {
        // snapshot() copies the LRU contents in access order; the sort then drops that order so
        // the newest-created post comes first regardless of recent reads.
        return forumPostCache.snapshot().toList().map {
            it.second
        }.sortedByDescending { it.createTime }
    }

    /**
     * 頻道作者與管理者ID
     */
    private var channelManagers: ChannelManagers? = null

    /**
     * Only later updateAuthorLevel calls use these ids; posts already cached keep the levels they
     * were stored with.
     */
    override suspend fun initChannelManagers(channelManagers: ChannelManagers) {
        this.channelManagers = channelManagers.copy()
    }

    /**
     * 1. 遍歷要回傳的[Article]列表，並對[Article.author.channelId]再做處理，更新權限顯示
     *
     * 2. 若文章存在於快取，則只將回應區的資料更新
     * 若不存在，則放進cache
     */
    override suspend fun updateFromCache(list: List<Article.Regular>): List<Article.Regular> {
        // Level adjustment runs on every incoming post, but for posts already cached only the new
        // replyList is taken, so the cached author, like and fold state are kept.
        val newArticles = updateAuthorLevel(list)
        newArticles.forEach {
            val cache = getCachedArticle(it.articleId)
            if (cache == null) {
                forumPostCache.put(it.articleId, it)
            } else {
                // Incoming replies are placed before cached ones and distinctBy keeps the first,
                // so server versions win: cached [r1 old, r2] plus incoming [r1 new, r3] gives [r1
                // new, r3, r2].
                val resultArticle = cache.copy(
                    replyList = it.replyList
                        .toMutableList()
                        .also { reply ->
                            reply.addAll(cache.replyList)
                        }
                        .distinctBy { it.articleId }
                )
                forumPostCache.put(resultArticle.articleId, resultArticle)
            }
        }
        return getAllCachedData()
    }

    override suspend fun unFoldForumData(data: Article.Regular): List<Article.Regular> {
        val updatedArticle = data.copy(isFold = false)
        forumPostCache.put(updatedArticle.articleId, updatedArticle)
        return getAllCachedData()
    }

    override suspend fun likeArticle(data: Article.Regular): GetOption {
        // Liking is idempotent: the count grows only when the post was not liked yet, so likeCount
        // 4 with isLiked false becomes 5, and a second call leaves 5.
        val updateData = data.copy(
            isLiked = true,
            likeCount = if (data.isLiked) {
                data.likeCount
            } else {
                data.likeCount + 1
            }
        )
        forumPostCache.put(updateData.articleId, updateData)

        //若是公告文章，則更新資料
        val isFoundAnnouncement =
            announcementsCache.get(data.articleId) != null
        if (isFoundAnnouncement) {
            announcementsCache.put(updateData.articleId, updateData)
        }
        // The passed data is wrapped, yet getSingle reads the updated entry back by id.
        return CacheEditorImpl(
            data
        )
    }

    override suspend fun likeReplyArticle(mainArticleId: Long, reply: Article.Reply): GetOption {
        // The main post must be in forumPostCache, as its replyList is read without a null check.
        val mainData = forumPostCache.get(mainArticleId)
        val updateReply = mainData.replyList.map {
            if (it.articleId == reply.articleId) {
                it.copy(
                    isLiked = true,
                    likeCount = if (it.isLiked) {
                        it.likeCount
                    } else {
                        it.likeCount + 1
                    }
                )
            }else{
                it
            }
        }
        val updateData = mainData.copy(
            replyList = updateReply
        )
        forumPostCache.put(mainData.articleId, updateData)

        //若是公告文章，則更新資料
        val isFoundAnnouncement =
            announcementsCache.get(mainData.articleId) != null
        if (isFoundAnnouncement) {
            announcementsCache.put(mainData.articleId, updateData)
        }

        val updatedData = forumPostCache.get(mainArticleId)
        return CacheEditorImpl(
            updatedData
        )
    }

    /**
     * 更新對應文章的[replyList]
     */
    override suspend fun loadMoreComment(
        replyList: List<Article.Reply>,
        baseArticle: Article.Regular
    ): Article.Regular {
        val cacheInfo = forumPostCache.get(baseArticle.articleId)
        // Newly loaded replies go first, so on duplicate ids their version is kept; the result is
        // then ordered newest-first by createTime and replyCount stays as cached.
        val updateReplyList = replyList.toMutableList().also {
            it.addAll(cacheInfo.replyList)
        }.distinctBy { it.articleId }.sortedByDescending { it.createTime }
        val updatedBaseArticle = cacheInfo.copy(
            replyList = updateReplyList
        )

        forumPostCache.put(updatedBaseArticle.articleId, updatedBaseArticle)
        //若是公告文章，則更新資料
        val isFoundAnnouncement =
            announcementsCache.get(updatedBaseArticle.articleId) != null
        if (isFoundAnnouncement) {
            announcementsCache.put(updatedBaseArticle.articleId, updatedBaseArticle)
        }
        return forumPostCache.get(updatedBaseArticle.articleId)
    }

    override suspend fun replyArticle(articleId: Long, reply: Article.Reply): GetOption {

        val cacheInfo = forumPostCache.get(articleId)
        // The reply is appended without an id check and replyCount rises by one, so the same reply
        // passed twice is stored twice.
        val updateReplyList = cacheInfo.replyList.toMutableList().also {
            it.add(reply)
        }.sortedByDescending { it.createTime }
        val updatedArticle = cacheInfo.copy(
            replyList = updateReplyList,
            replyCount = cacheInfo.replyCount + 1
        )

        forumPostCache.put(updatedArticle.articleId, updatedArticle)

        //若是公告文章，則更新資料
        val isFoundAnnouncement =
            announcementsCache.get(updatedArticle.articleId) != null
        if (isFoundAnnouncement) {
            announcementsCache.put(updatedArticle.articleId,updatedArticle)
        }

        return CacheEditorImpl(
            updatedArticle
        )
    }

    /**
     * 以給定的文章Id更新文章並存入快取
     */
    override suspend fun createArticle(
        articleId: Long,
        article: Article.Regular
    ): Article.Regular {
        // The caller's article is copied with the assigned id so the cache key and the stored
        // articleId match.
        val updatedArticle = article.copy(
            articleId = articleId
        )
        forumPostCache.put(articleId, updatedArticle)
        return forumPostCache.get(articleId)
    }

    override suspend fun updateByCreateArticle(article: Article.Regular): List<Article.Regular> {
        // Replaces the whole cached post, unlike updateFromCache, which merges only replies.
        forumPostCache.put(article.articleId,article)
        //若是公告文章，則更新資料
        if (announcementsCache.get(article.articleId) != null) {
            announcementsCache.put(article.articleId, article)
        }
        return getAllCachedData()
    }


    /**
     * 將關聯留言整合進對應文章
     */
    override suspend fun updateRelevantComments(map: Map<Long, List<Article.Reply>>): List<Article.Regular> {
        map.forEach {
            val articleId = it.key
            val article = forumPostCache.get(articleId)
            val replyList = it.value
            // Here cached replies come first, so on duplicate ids the cached version is kept, the
            // opposite order to updateFromCache; every map key is expected to be cached.
            val updateList = article.replyList.toMutableList().also {
                it.addAll(replyList)
            }.distinctBy { it.articleId }
            val updatedArticle = article.copy(
                replyList = updateList
            )
            forumPostCache.put(articleId, updatedArticle)
        }
        return getAllCachedData()
    }

    override suspend fun updateAnnouncementsRelevantComments(map: Map<Long, List<Article.Reply>>): List<Article.Regular> {
        map.forEach {
            val articleId = it.key
            // Ids not pinned as announcements are skipped instead of added.
            val article = announcementsCache[articleId] ?: return@forEach
            val replyList = it.value
            val updateList = article.replyList.toMutableList().also {
                it.addAll(replyList)
            }.distinctBy { it.articleId }

            val updatedArticle = article.copy(
                replyList = updateList
            )
            announcementsCache[articleId] = updatedArticle
        }
        return getAllAnnouncements()
    }

    override suspend fun updateManagerChannelIdMap(map: Map<Long, Author>) {
        // Entries are merged in and overwrite equal ids; nothing is cleared, so members from
        // earlier calls stay.
        map.forEach {
            val memberChannelId = it.key
            val memberInfo = it.value
            channelInfoMap[memberChannelId] = memberInfo
        }
    }

    override suspend fun getAuthorByMemberChannelId(memberChannelId: Long): Author? {
        return channelInfoMap[memberChannelId]
    }

    override suspend fun deleteArticle(articleId: Long): GetOption? {
        // The pinned copy goes even when the list's cache does not hold the article.
        announcementsCache.remove(articleId)
        val targetArticle = try {
            // A missing id yields null: nothing else is removed and null is returned.
            forumPostCache.get(articleId)
        }catch (e : NullPointerException){
            null
        }
        if (targetArticle == null) {
            return null
        } else {
            forumPostCache.remove(articleId)
            return CacheEditorImpl(targetArticle)
        }
    }

    override suspend fun deleteReply(articleId: Long, replyId: Long): GetOption {
        // Every reply whose id equals replyId is dropped; the post must be cached.
        val mainArticle = forumPostCache.get(articleId)
        val updateReplyList = mainArticle.replyList.filter {
            it.articleId != replyId
        }
        // replyCount changes only when a reply was actually removed, and then it drops by one
        // from the total.
        val replyCount = if (mainArticle.replyList.size == updateReplyList.size) {
            mainArticle.replyCount
        } else {
            mainArticle.replyCount - 1
        }
        val updateMainArticle = mainArticle.copy(
            replyList = updateReplyList,
            replyCount = replyCount
        )
        forumPostCache.remove(articleId)
        forumPostCache.put(updateMainArticle.articleId, updateMainArticle)

        //若是公告文章，則更新資料
        if (announcementsCache.remove(articleId) != null) {
            announcementsCache.put(updateMainArticle.articleId, updateMainArticle)
        }
        return CacheEditorImpl(updateMainArticle)
    }

    override suspend fun getSingleArticle(articleId: Long): Article.Regular? {
        return getCachedArticle(articleId)
    }

    /**
     * 若是[forumPostCache]沒有包含快取，則return null
     */
    private fun getCachedArticle(articleId: Long): Article.Regular? {
        // LruCache.get returns null for a missing key, so absent ids give null here.
        return try {
            forumPostCache.get(articleId)
        } catch (e : NullPointerException) {
            null
        }
    }

    /**
     * 展開公告
     * 並回傳最新資料
     */
    override suspend fun unfoldAnnouncement(data: Article.Regular): List<Article.Regular> {
        val isExistAnnouncement: Boolean = announcementsCache.keys.contains(data.articleId)
        if (isExistAnnouncement) {
            // The caller's copy, not the stored one, is written back with isFold false; unknown
            // ids leave the map untouched.
            val updateData = data.copy(isFold = false)
            announcementsCache.put(updateData.articleId, updateData)
            return getAllAnnouncements()
        } else {
            return getAllAnnouncements()
        }
    }

    override suspend fun updateAnnouncements(articles: List<Article.Regular>) {
        val updateList = updateAuthorLevel(articles)
        // Iterating reversed while getAllAnnouncements reverses again keeps new announcements in
        // the order received: [A, B, C] inserts C, B, A and reads back A, B, C. Existing keys keep
        // their position and only gain merged replies.
        updateList.reversed().forEach {
            val cacheInfo: Article.Regular? = announcementsCache.get(it.articleId)
            if (cacheInfo == null) {
                announcementsCache.put(it.articleId, it)
            } else {
                val updateReplyList = it.replyList.toMutableList().also {list ->
                    list.addAll(cacheInfo.replyList)
                }.distinctBy { it.articleId }
                val updateArticle = cacheInfo.copy(replyList = updateReplyList)
                announcementsCache.put(updateArticle.articleId, updateArticle)
            }
        }
    }

    override suspend fun updateByCreateAnnouncement(article: Article.Regular) {
        // Overwrites any announcement with the same id in place; a new id is added at the end and
        // so is listed first.
        announcementsCache[article.articleId] = article
    }

    override suspend fun removeAnnouncement(articleId: Long) {
        announcementsCache.remove(articleId)
    }

    override suspend fun getAllAnnouncements(): List<Article.Regular> {
        // mutableMapOf keeps insertion order, so reversing puts the most recently inserted
        // announcement first.
        return announcementsCache.values.toList().reversed()
    }

    /**
     * 更新作者等級
     */
    private fun updateAuthorLevel(list: List<Article.Regular>): List<Article.Regular> {
        // Without channelManagers every post passes through unchanged.
        val newArticles = list.map {
            val postChannelId: Long = it.author.channelId
            val channelManager = channelManagers
            if (channelManager != null) {
                val authorId = channelManager.authorId
                val managerChannelIdList = channelManager.managersIdList
                // Owner is checked before managers: with authorId 5 and managers [5, 7], channel 5
                // becomes OWNER, 7 SUPERVISOR and 9 NORMAL.
                val updateAuthorLevel = if (postChannelId == authorId) {
                    it.copy(
                        author = it.author.copy(
                            level = AuthorLevel.OWNER
                        )
                    )
                } else {
                    if (managerChannelIdList.contains(postChannelId)) {
                        it.copy(
                            author = it.author.copy(
                                level = AuthorLevel.SUPERVISOR
                            )
                        )
                    } else {
                        it.copy(
                            author = it.author.copy(
                                level = AuthorLevel.NORMAL
                            )
                        )
                    }
                }
                updateAuthorLevel
            } else {
                it
            }
        }
        return newArticles
    }

}
