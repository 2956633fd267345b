package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantComment
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each public call switches to the injected dispatcher before it touches the cache, so callers may
 * invoke it from any coroutine context.
 */
class ForumRepositoryImpl(
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher,
) : ForumRepository {

    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            runCatching {
                // Any exception thrown by the cache update comes back as Result.failure instead of
                // propagating.
                val articleList = forumCache.updateByCreateArticle(article)
                Result.success(articleList)
            }.getOrElse { error ->
                Result.failure(error)
            }
        }
    }

    override suspend fun getRelevantComments(articleList: List<Article.Regular>, fetch: Long): Result<List<Article.Regular>> {
        return withContext(dispatcher){
            getRelevantCommentsLambda(articleList,this@ForumRepositoryImpl,fetch)
        }
    }

    override suspend fun getAnnouncementsRelevantComments(articleList: List<Article.Regular>, fetch: Long): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            getAnnouncementsRelevantCommentsLambda(articleList,this@ForumRepositoryImpl, fetch)
        }
    }

    /**
     * 將[RelevantComment]內的[Comment]轉成[Article.Reply]，key為[RelevantComment.headArticleId]
     *
     * @param relevantComments 相關回覆
     * @return Key請看註解
     */
    private suspend fun toReplayMap(relevantComments: List<RelevantComment>): Map<Long, List<Article.Reply>> {
        // LinkedHashMap keeps keys in the order the relevant comments arrive.
        val map = LinkedHashMap<Long, List<Article.Reply>>()
        relevantComments.forEach { relevantComment ->
            val replies = relevantComment.comments.mapNotNull { comment ->
                val memberChannelId = comment.memberChannelId
                    ?: return@mapNotNull null
                // Comments without a memberChannelId, or whose author is not cached, are skipped
                // rather than shown with a blank author.
                val authorInfoEntity = forumCache.getAuthorByMemberChannelId(memberChannelId)
                    ?: return@mapNotNull null
                // A missing cTime becomes null.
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
            // A duplicate headArticleId overwrites the earlier entry. A head article whose
            // comments were all dropped still gets an entry.
            map[relevantComment.headArticleId] = Article.getReplyList(replies)
        }
        return map
    }


    companion object
}
