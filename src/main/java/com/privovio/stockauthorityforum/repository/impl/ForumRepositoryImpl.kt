/*
 * Connects the forum screens to three web services and a shared ForumCache. Each operation
 * switches to the injected dispatcher, calls a server endpoint, maps the raw response into
 * Article, Reply or Author models, and writes the result through the cache. What it returns is the
 * cache's view, such as all cached articles or all announcements, so the UI gets merged state
 * rather than just the fetched batch. A failed server call generally comes back as a failed Result
 * and leaves the cache as it was, but likes change the cache even when the server fails. Author
 * data has to reach the cache first, through getManagerList or getChannelInfo, because toReplayMap
 * drops any comment whose author the cache cannot supply.
 */
package com.privovio.stockauthorityforum.repository.impl

import android.content.Context
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantComment
import com.privovio.backend2.ocean.service.api.variable.Article as RawArticle
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.backend2.ocean.service.api.variable.Comment as RawComment
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.utils.ImageFileUtil
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 統一對 [ForumCache] 和 Server 操作實作。需與 forum cache 合作，才能順利更新 UI。
 */
@OptIn(ExperimentalStdlibApi::class)
internal class ForumRepositoryImpl(
    private val commonWeb: CommonWeb,
    internal val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    internal val forumCache: ForumCache,
    private val imageFileUtil: ImageFileUtil = ImageFileUtil(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ForumRepository {

    companion object {
        private const val FETCH_COUNT = 10

        private const val GET_SINGLE_STOCK_ERROR_MESSAGE = "Article Data is Null"
    }

    override suspend fun getChannelLatestArticle(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // The list comes back as a Result; a null article list becomes empty, and null entries or
        // entries that getViewData cannot convert are dropped. The value returned is whatever
        // updateFromCache gives back for this batch.
        oceanWeb.getChannelLatestArticle(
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

    override suspend fun getManagerList(channelId: Long): Result<ChannelManagers> = withContext(dispatcher) {
        oceanWeb.getManagerList(
            channelId = channelId,
            channelNeedInfo = ChannelNeedInfo()
            )
            .mapCatching {
                // A missing creator becomes author id 0, and null manager entries or null channel
                // ids are skipped.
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
                // The author is appended to the managers so one channel-info request covers
                // everyone; for example, managers [3, 4] with creator 9 request [3, 4, 9].
                val accountIdList = it
                    .managersIdList.toMutableList()
                    .apply { add(it.authorId) }
                // getOrThrow inside mapCatching turns a channel-info failure into a failed Result,
                // so initChannelManagers runs only after the author map has reached the cache.
                getChannelInfo(accountIdList).getOrThrow()
                forumCache.initChannelManagers(it)
                it
            }
    }

    override suspend fun likeArticle(article: Article.Regular): Result<GetOption> {
        return withContext(dispatcher) {
            // The cache is updated on both paths, so the returned GetOption comes from
            // forumCache.likeArticle whether or not the server accepted the like.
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
            // Comments are deduplicated with distinct(), which compares by equality, before
            // getReplyList builds the reply list that is attached to the converted article.
            oceanWeb.getSingleArticle(articleId, articleNeedInfo).map { response ->
                val article: RawArticle? = response.data?.article
                // A response without article data ends the call with IllegalStateException; the
                // same thing happens when getViewData cannot convert the article.
                checkNotNull(article) {
                    "Article Data is Null"
                }
                val commentList: List<RawComment>? = response.data?.commentResult?.distinct()
                val regularData: Article.Regular = Article.getViewData(article)
                    ?.copy(
                        replyList = Article.getReplyList(commentList ?: emptyList())
                    ) ?: throw IllegalStateException("Article Data is Null")
                // The article is pushed into the cache, but the value returned is the freshly
                // built regularData, not the cache's copy.
                forumCache.updateFromCache(
                    listOf(regularData)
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
            // Manager and author info is loaded first so the cache can resolve roles for the
            // article; its Result is not inspected, and the article fetch runs either way.
            getManagerList(
                channelId = channelId
            )
            getSingleArticle(
                articleId = articleId,
                articleNeedInfo = articleNeedInfo
            )
        }
    }

    override suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            runCatching {
                // The cache expands the folded post into a list, and updateFromCache then merges
                // that list; runCatching turns an exception from either step into a failed Result.
                forumCache.unFoldForumData(forumPostData).let { forumList ->
                    forumCache.updateFromCache(forumList)
                }
            }
        }

    override suspend fun likeReplyArticle(mainArticleId: Long, reply: Article.Reply): Result<GetOption> =
        withContext(dispatcher) {
            /**
             * 打 server likeArticle api，再依照結果更新 cache
             */
            mobileOceanWeb.likeArticle(articleId = reply.articleId).map {
                // As with likeArticle, a server failure is recovered by applying the same cache
                // update, so the reply's like state changes locally either way.
                forumCache.likeReplyArticle(
                    mainArticleId = mainArticleId,
                    replyArticle = reply,
                )
            }.recoverCatching {
                forumCache.likeReplyArticle(
                    mainArticleId = mainArticleId,
                    replyArticle = reply,
                )
            }
        }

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
            val replies: List<Article.Reply> = Article.getReplyList(comments)
            // The server returns up to 10 comments below upperBoundArticleId. After deduplication
            // and conversion, loadMoreComment appends them to the base article in the cache and
            // returns the updated article.
            forumCache.loadMoreComment(replyList = replies, baseArticle = article)
        }
    }

    override suspend fun initCache(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // This seeds the cache with a single article and returns the cache's merged list.
                forumCache.updateFromCache(listOf(article))
            }
        }
    }

    /**
     * Returns a compressed copy of the image's file, or null when the image has no file path.
     */
    private fun getResizeImageFile(context: Context, image: Image): File? {
        val filePath = image.filePath ?: return null
        return imageFileUtil.getCompressImageFile(context, filePath)
    }

    override suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            // The reply is sent without a quoted reply or club identity; its image, if it has a
            // file path, is compressed first.
            val result = mobileOceanWeb.replyArticle(
                quotedReplyId = "",
                articleId = articleId,
                content = reply.content,
                useClubToPost = false,
                image = getResizeImageFile(context, reply.image)
            )
            // A transport failure is passed through unchanged before any cache work starts.
            if (result.isFailure) {
                return@withContext Result.failure(result.exceptionOrNull()!!)
            }
            kotlin.runCatching {
                val response = result.getOrThrow()
                // -1 and 0 are the accepted error codes; anything else fails the reply
                when (response.errorCode) {
                    -1, 0 -> {}
                    else -> error(message = "${response.errorCode}")
                }
                // A missing new article id becomes 0L, which the cache then stores as the reply's
                // id.
                val newReply = reply.copy(articleId = response.newArticleId ?: 0L)
                // The cache attaches the reply to the article; getSingle extracts the updated
                // article from the holder it returns.
                val article = forumCache.replyArticle(articleId, newReply)
                val originalArticle = article.getSingle()
                originalArticle
            }
        }
    }

    override suspend fun createArticle(
        article: Article.Regular,
        channelId: Long,
        context: Context
    ): Result<Article.Regular> {
        return withContext(dispatcher) {
            // Every stock tag is sent with StockTag.Unchanged, and images without a file path are
            // left out of imageFiles by mapNotNull.
            val createResult = mobileOceanWeb.createArticle(
                content = article.content,
                appendClub = ArticleAppendClubParam(
                    clubId = channelId,
                    isTeamChannel = false
                ),
                appendParam = ArticleAppendParam(
                    appendStockTags = article.stockTags.map { stockTag ->
                        ArticleStockTag(
                            stockId = stockTag.stockId,
                            type = StockTag.Unchanged
                        )
                    },
                    imageFiles = article.imageSourceList.mapNotNull { image ->
                        getResizeImageFile(context, image)
                    }
                )
            )
            if (createResult.isFailure) {
                return@withContext Result.failure(createResult.exceptionOrNull()!!)
            }
            val response = createResult.getOrThrow()
            // A response that is not explicitly successful (false or null) throws
            // IllegalStateException with the server's errorMessage as text.
            check(response.isSuccess == true) {
                response.errorMessage.toString()
            }
            // The article takes the server's new id, or 0L when it is absent, before the cache
            // stores it under that id.
            val newArticle = article.copy(articleId = response.newArticleId ?: 0L)
            val errorArticle = forumCache.createArticle(newArticle.articleId, newArticle)
            Result.success(errorArticle)
        }
    }


    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            runCatching {
                // Any exception from the cache becomes a failed Result through getOrElse, so the
                // nested Result is flattened to one level.
                val articleList = forumCache.updateByCreateArticle(article)
                Result.success(articleList)
            }.getOrElse { error ->
                Result.failure(error)
            }
        }
    }

    override suspend fun removeFromCache(article: Article.Regular): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            // This works like deleteArticle without calling the server; when deleteArticle returns
            // null, the current cached list is returned through updateFromCache(emptyList()).
            runCatching { forumCache.deleteArticle(article.articleId)?.getAll() ?: forumCache.updateFromCache(emptyList()) }
        }

    override suspend fun getRelevantComments(articleList: List<Article.Regular>, fetch: Long): Result<List<Article.Regular>> {
        return withContext(dispatcher){
            // The work is delegated to updateRelevantCommentsCache, run on the repository's
            // dispatcher.
            updateRelevantCommentsCache(articleList, fetch)
        }
    }

    override suspend fun getAnnouncementsRelevantComments(articleList: List<Article.Regular>, fetch: Long): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // The same pattern is used for announcements, delegating to
            // updateAnnouncementsRelevantCommentsCache.
            updateAnnouncementsRelevantCommentsCache(articleList, fetch)
        }
    }

    /**
     * 將[RelevantComment]內的[Comment]轉成[Article.Reply]，key為[RelevantComment.headArticleId]
     *
     * @param relevantComments 相關回覆
     * @return Key請看註解
     */
    internal suspend fun toReplayMap(relevantComments: List<RelevantComment>): Map<Long, List<Article.Reply>> {
        // A LinkedHashMap keeps head articles in the order of relevantComments; when a
        // headArticleId repeats, the later entry replaces the earlier one.
        val map = LinkedHashMap<Long, List<Article.Reply>>()
        relevantComments.forEach { relevantComment ->
            val replies = relevantComment.comments.mapNotNull { comment ->
                val memberChannelId = comment.memberChannelId
                    ?: return@mapNotNull null
                // A comment is dropped when it has no memberChannelId or when its author is not in
                // the cache; for example, an unknown channel 42 makes that comment vanish from the
                // replies.
                val authorInfoEntity = forumCache.getAuthorByMemberChannelId(memberChannelId)
                    ?: return@mapNotNull null
                Comment(
                    comment.id,
                    OceanArticleType.ArticleReply,
                    AuthorInfo(
                        memberChannelId,
                        authorInfoEntity.channelName,
                        null,
                        null,
                        authorInfoEntity.image,
                        null
                    ),
                    comment.content,
                    comment.imageUrl,
                    null,
                    comment.cTime?.toLong(),
                    0,
                    true,
                    false,
                    false,
                    0
                )
            }
            // Each head article maps to its converted replies, and a head with no resolvable
            // comments maps to an empty list.
            map[relevantComment.headArticleId] = Article.getReplyList(replies)
        }
        return map
    }

    /**
     * 取得頻道資訊
     * @param channelIds 頻道 Id
     * @return 成功: 一個 Map<頻道 Id, [Author]> 的資料Model，並同步更新快取
     *         失敗: 一個包裝錯誤資訊的 Exception.
     */
    override suspend fun getChannelInfo(channelIds: List<Long>): Result<Map<Long, Author>> =
        withContext(dispatcher) {
            // A null channelInfo list is treated as empty.
            oceanWeb.getSimpleChannelInfo(channelIds).mapCatching {
                it.channelInfo.orEmpty()
                    .mapNotNull { info ->
                        if (info.channelId == null || info.channelName == null || info.image == null) {
                            // An entry lacking any of id, name or image is skipped; for example,
                            // requesting [5, 7] where 7 has no image yields only {5: Author}.
                            return@mapNotNull null
                        }

                        Author(
                            info.channelId!!,
                            info.channelName!!,
                            info.image!!
                        )
                    }
                    .fold(mutableMapOf<Long, Author>()) { map, entity ->
                        map[entity.channelId] = entity
                        // If the same channel id appears twice, the later entry overwrites the
                        // earlier one.
                        map
                    }
                    .also {
                        // The map is written to the cache before being returned, which is what
                        // toReplayMap and the manager lookups read.
                        forumCache.updateManagerChannelIdMap(it)
                    }
            }
        }

    /**
     * 回覆某篇留言
     * @param articleId 留言 Id
     * @param reply 回覆內容
     * @param context 用於處理回覆圖片
     * @return 成功: 回傳已應用回覆後的排序資料。
     *         失敗: 一個包裝錯誤資訊的 Exception.
     */
    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            // The image is compressed before the request, so a failure during compression throws
            // rather than producing a failed Result.
            val image = getResizeImageFile(context, reply.image)
            mobileOceanWeb.replyArticle(
                "",
                articleId,
                reply.content,
                false,
                image
            ).mapCatching { replyResponse ->
                when (replyResponse.errorCode) {
                    // API 回應成功，JSON OBJ 中不帶 errorCode 會回應 -1，因此直接進行解析
                    -1,
                    0 -> {
                        // The reply copy takes the server's new id, or 0 when it is absent; it is
                        // then attached in the cache, and all cached articles are returned.
                        reply
                            .copy(replyResponse.newArticleId ?: 0L)
                            .let { forumCache.replyArticle(articleId, it) }
                            .getAll()
                    }
                    else ->
                        throw IllegalStateException(replyResponse.errorCode.toString())
                }
            }
        }

    // Deletes the article on the server; on success removes it from the cache
    // and returns the remaining cached articles.
    override suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            oceanWeb.deleteArticle(article.articleId).mapCatching {
                // The cache is touched only after the server call succeeds, and mapCatching turns
                // an exception from the cache into a failed Result. An article the list's cache
                // does not hold yields the cached articles as they are.
                forumCache.deleteArticle(article.articleId)?.getAll() ?: forumCache.updateFromCache(emptyList())
            }
        }

    // Deletes the reply on the server; on success removes it from its article in the cache.
    override suspend fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // The reply is deleted on the server through the same article endpoint, using its own id;
        // the cache then removes it from its parent article by the two ids.
        oceanWeb.deleteArticle(reply.articleId).mapCatching {
            forumCache.deleteReply(
                article.articleId,
                reply.articleId
            ).getAll()
        }
    }

    // Reports the article; on success the article is removed from the cache.
    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        oceanWeb.impeachArticle(article.articleId, reason).mapCatching {
            // On success the article is removed from the cache, with the same fallback to the
            // cached list as in deleteArticle.
            forumCache.deleteArticle(article.articleId)?.getAll() ?: forumCache.updateFromCache(emptyList())
        }
    }

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // recoverCatching is inline, so on a server failure the return exits withContext with that
        // failure, and the cache is left as it was.
        oceanWeb.impeachArticle(reply.articleId, reason)
            .recoverCatching {
                return@withContext Result.failure(it)
            }

        // Drop the reply from the cache, then return every cached article
        return@withContext Result.runCatching {
            val roots = forumCache.deleteReply(article.articleId, reply.articleId).getAll()
            return@runCatching roots
        }
    }

    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> =
        withContext(dispatcher) {
            return@withContext Result.runCatching {
                // Any exception from the cache lookup is wrapped as a failed Result.
                forumCache.getSingleArticle(articleId)
            }
        }

    /**
     * This call runs on the caller's context, not the dispatcher, and a missing token becomes an
     * empty string rather than a failure.
     */
    override suspend fun getAccessToken(): Result<String> =
        commonWeb.getAccessToken()
            .map { accessTokenResult -> accessTokenResult.accessToken ?: "" }

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // The cache gets the announcement only when the response reports isSuccess; a response
        // without it still returns the unchanged announcement list.
        oceanWeb.createOrUpdateAnnouncement(
            channelId,
            article.articleId,
            isPinned
        ).onSuccess { response ->
            if (response.isSuccess) {
                forumCache.updateByCreateAnnouncement(model = article)
            }
        }.recoverCatching {
            // On a transport failure the inline return exits withContext with that failure.
            return@withContext Result.failure(exception = it)
        }

        Result.runCatching {
            return@runCatching forumCache.getAllAnnouncements()
        }
    }


    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        val result = oceanWeb.removeAnnouncements(
            channelId,
            isPinned,
            articleId
        )

        // The cache is changed only when both the call and the server's own isSuccess flag
        // succeed.
        if (result.isSuccess && result.getOrNull()?.isSuccess == true) {
            forumCache.removeAnnouncement(articleId)
        }

        if (result.isFailure) {
            // Only a transport failure is reported as failure; a response with isSuccess false
            // still returns the current cached announcements.
            Result.failure(result.exceptionOrNull()!!)
        } else {
            runCatching { forumCache.getAllAnnouncements() }
        }
    }

    override suspend fun getAllAnnouncements(
        channelId: Long,
        isRefresh: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        val cachedAnnouncements = forumCache.getAllAnnouncements()
        val isCacheEmpty = cachedAnnouncements.isEmpty()
        // For example, three cached announcements with isRefresh false are returned without a
        // request.
        if (!isCacheEmpty && !isRefresh) {
            // Return the cache unless it is empty or a refresh was asked for.
            return@withContext Result.success(cachedAnnouncements)
        }
        val result = oceanWeb.getAllAnnouncements(channelId)
            .mapCatching {
                // A null list becomes empty, and entries without an article, or whose article
                // getViewData cannot convert, are dropped.
                it.list ?: emptyList()
            }
            .mapCatching { list ->
                val filtered = list.mapNotNull { articleStatus ->
                    articleStatus.article?.let { article ->
                        Article.getViewData(article)
                    }
                }
                filtered
            }
        // A failed fetch is not reported; the cached announcements, possibly empty, are still
        // returned as success.
        result.onSuccess {
            forumCache.updateAnnouncements(it)
        }
        Result.success(forumCache.getAllAnnouncements())
    }

    override suspend fun unfoldAnnouncement(announcement: Article.Regular): Result<List<Article.Regular>> = withContext(dispatcher) {
        runCatching {
            // The unfolded list replaces the cached announcements, and the full cached list is
            // returned, not the unfolded result.
            forumCache.unfoldAnnouncement(announcement).also {
                forumCache.updateAnnouncements(it)
            }
            forumCache.getAllAnnouncements()
        }
    }
}
