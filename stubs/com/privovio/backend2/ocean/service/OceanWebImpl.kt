// Stand-in for the maker's backend2 ocean web client implementation: answers from the local
// Backend2Store (stubs/standin/backend2) as the signed-in member of the backend2 Setting.
package com.privovio.backend2.ocean.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.ocean.service.api.getrelevantcomments.GetRelevantCommentsResponseBody
import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantComment
import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantCommentItem
import com.privovio.backend2.ocean.service.api.response.AnnouncementArticleStatus
import com.privovio.backend2.ocean.service.api.response.ChannelSimpleInfo
import com.privovio.backend2.ocean.service.api.response.CreateOrUpdateAnnouncementResponseBody
import com.privovio.backend2.ocean.service.api.response.GetAllAnnouncementsResponseBody
import com.privovio.backend2.ocean.service.api.response.GetBlackListResponseBody
import com.privovio.backend2.ocean.service.api.response.GetChannelLatestArticleResponseBody
import com.privovio.backend2.ocean.service.api.response.GetCommentsResponseBody
import com.privovio.backend2.ocean.service.api.response.GetManagerListResponseBody
import com.privovio.backend2.ocean.service.api.response.GetSimpleChannelInfoResponseBody
import com.privovio.backend2.ocean.service.api.response.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.response.IsInCreateArticleWhiteListResponseBody
import com.privovio.backend2.ocean.service.api.response.SingleArticleData
import com.privovio.backend2.ocean.service.api.response.SuccessResponseBody
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ArticleStockTag
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import standin.backend2.Backend2Store
import standin.backend2.webCall

class OceanWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : OceanWeb {

    private val memberId: String get() = setting.accessToken.memberId

    /** The signed-in member's channel, or null for a guest. */
    private fun viewer(): Long? = memberId.takeIf { it.isNotEmpty() }?.let { store.member(it).channelId }

    private fun authorInfo(channelId: Long): AuthorInfo {
        val member = store.memberByChannel(channelId)
        val channel = store.channels[channelId]
        return AuthorInfo(
            channelId = channelId,
            channelName = member?.name ?: channel?.name,
            memberId = member?.memberId?.toLongOrNull(),
            memberGuid = member?.guid,
            image = member?.image ?: channel?.image,
            backgroundImage = null
        )
    }

    private fun stockName(key: String): String? = store.stocks.firstOrNull { it.key == key }?.name

    private fun Backend2Store.Post.toArticle(viewer: Long?): Article = Article(
        articleId = articleId,
        articleType = if (parentId == 0L) OceanArticleType.Article else OceanArticleType.ArticleReply,
        authorInfo = authorInfo(authorChannelId),
        content = content,
        contentImage = images.firstOrNull(),
        multipleImages = images,
        sourceUrl = null,
        createTime = createTime,
        isLiked = viewer != null && likers.contains(viewer),
        likeCount = likers.size,
        replyCount = store.replies(articleId).size,
        stockTags = stockTags.keys.map { ArticleStockTag(it, stockName(it)) }
    )

    private fun Backend2Store.Post.toComment(viewer: Long?): Comment = Comment(
        articleId = articleId,
        articleType = OceanArticleType.ArticleReply,
        authorInfo = authorInfo(authorChannelId),
        content = content,
        contentImage = images.firstOrNull(),
        multipleImages = images,
        createTime = createTime,
        likeCount = likers.size,
        isVisible = true,
        isLike = viewer != null && likers.contains(viewer),
        isDeleted = false,
        replyCount = store.replies(articleId).size
    )

    private fun channelInfo(channelId: Long) = authorInfo(channelId).let {
        ChannelSimpleInfo(channelId = channelId, channelName = it.channelName, image = it.image)
    }

    override suspend fun getChannelLatestArticle(
        baseArticle: Long,
        count: Int,
        needRecentPostResponse: Boolean,
        channelId: List<Long>,
        articleNeedInfo: ArticleNeedInfo
    ): Result<GetChannelLatestArticleResponseBody> = webCall {
        synchronized(store) {
            val viewer = viewer()
            val list = store.articles()
                .filter { it.channelId in channelId }
                .filter { baseArticle <= 0L || it.articleId < baseArticle }
                .take(count)
                .map { it.toArticle(viewer) }
            GetChannelLatestArticleResponseBody(list)
        }
    }

    override suspend fun getManagerList(channelId: Long, channelNeedInfo: ChannelNeedInfo): Result<GetManagerListResponseBody> =
        webCall {
            synchronized(store) {
                val channel = store.channels[channelId] ?: throw com.privovio.backend2.base.model.exception.ServerException(404, "channel $channelId not found")
                GetManagerListResponseBody(
                    creator = channelInfo(channel.creator),
                    managers = channel.managers.map { channelInfo(it) }
                )
            }
        }

    override suspend fun getSimpleChannelInfo(channelIds: List<Long>): Result<GetSimpleChannelInfoResponseBody> = webCall {
        synchronized(store) {
            GetSimpleChannelInfoResponseBody(
                channelIds.filter { store.channels.containsKey(it) || store.memberByChannel(it) != null }.map { channelInfo(it) }
            )
        }
    }

    override suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<GetSingleArticleResponseBody> =
        webCall {
            synchronized(store) {
                val viewer = viewer()
                val post = store.livePost(articleId)
                GetSingleArticleResponseBody(
                    SingleArticleData(
                        article = post.toArticle(viewer),
                        commentResult = store.replies(articleId).map { it.toComment(viewer) }
                    )
                )
            }
        }

    override suspend fun getComments(articleId: Long, upperbound: Long, loadCount: Int): Result<GetCommentsResponseBody> = webCall {
        synchronized(store) {
            val viewer = viewer()
            store.livePost(articleId)
            GetCommentsResponseBody(
                store.replies(articleId)
                    .filter { upperbound <= 0L || it.articleId < upperbound }
                    .take(loadCount)
                    .map { it.toComment(viewer) }
            )
        }
    }

    override suspend fun getRelevantComments(articleIds: List<Long>, fetch: Long): Result<GetRelevantCommentsResponseBody> = webCall {
        synchronized(store) {
            GetRelevantCommentsResponseBody(
                articleIds.filter { id -> store.posts[id]?.deleted == false }.map { id ->
                    RelevantComment(
                        headArticleId = id,
                        comments = store.replies(id).take(fetch.toInt()).map {
                            RelevantCommentItem(
                                id = it.articleId,
                                memberChannelId = it.authorChannelId,
                                content = it.content,
                                imageUrl = it.images.firstOrNull(),
                                cTime = it.createTime
                            )
                        }
                    )
                }
            )
        }
    }

    override suspend fun deleteArticle(articleId: Long): Result<SuccessResponseBody> = webCall {
        store.delete(memberId, articleId)
        SuccessResponseBody(true)
    }

    override suspend fun impeachArticle(articleId: Long, reason: String): Result<SuccessResponseBody> = webCall {
        store.impeach(memberId, articleId, reason)
        SuccessResponseBody(true)
    }

    override suspend fun putOnBlackList(channelId: Long): Result<SuccessResponseBody> = webCall {
        synchronized(store) {
            SuccessResponseBody(store.blackList(memberId).add(channelId))
        }
    }

    override suspend fun getBlackList(): Result<GetBlackListResponseBody> = webCall {
        synchronized(store) {
            GetBlackListResponseBody(store.blackList(memberId).toList())
        }
    }

    override suspend fun removeAnnouncements(channelId: Long, isPinned: Boolean, articleId: Long): Result<SuccessResponseBody> =
        webCall {
            synchronized(store) {
                store.checkManager(memberId, channelId)
                SuccessResponseBody(
                    store.announcementsOf(channelId).removeAll { it.articleId == articleId }
                )
            }
        }

    override suspend fun getAllAnnouncements(channelId: Long): Result<GetAllAnnouncementsResponseBody> = webCall {
        synchronized(store) {
            val viewer = viewer()
            GetAllAnnouncementsResponseBody(
                store.announcementsOf(channelId)
                    .filter { store.posts[it.articleId]?.deleted == false }
                    .sortedByDescending { it.isPinned }
                    .map { AnnouncementArticleStatus(store.livePost(it.articleId).toArticle(viewer), it.isPinned) }
            )
        }
    }

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<CreateOrUpdateAnnouncementResponseBody> = webCall {
        synchronized(store) {
            store.checkManager(memberId, channelId)
            store.livePost(articleId)
            val list = store.announcementsOf(channelId)
            val existing = list.firstOrNull { it.articleId == articleId }
            if (existing != null) existing.isPinned = isPinned else list.add(Backend2Store.Announcement(articleId, isPinned))
            CreateOrUpdateAnnouncementResponseBody(true)
        }
    }

    override suspend fun isInCreateArticleWhiteList(): Result<IsInCreateArticleWhiteListResponseBody> = webCall {
        synchronized(store) {
            IsInCreateArticleWhiteListResponseBody(store.createArticleWhiteList.contains(store.member(memberId).memberId))
        }
    }
}
