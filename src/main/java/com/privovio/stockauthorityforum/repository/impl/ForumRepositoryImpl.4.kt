package com.privovio.stockauthorityforum.repository.impl

import android.content.Context
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.utils.ImageFileUtil
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ForumRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val imageFileUtil: ImageFileUtil,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object

    override suspend fun initCache(article: Article.Regular): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            // Any exception from the cache update is returned as a failed Result.
            kotlin.runCatching {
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
            val result = mobileOceanWeb.replyArticle(
                targetGroupId = "",
                parentId = articleId,
                content = reply.content,
                isTemp = false,
                image = getResizeImageFile(context, reply.image)
            )
            // isFailure guarantees exceptionOrNull is non-null, and the web failure is returned as
            // is without touching the cache.
            if (result.isFailure) {
                return@withContext Result.failure(result.exceptionOrNull()!!)
            }
            // From here on, an unaccepted error code or a cache exception comes back as a failed
            // Result instead of being thrown.
            kotlin.runCatching {
                val response = result.getOrThrow()
                // -1 and 0 are the accepted error codes; anything else fails the reply
                when (response.errorCode) {
                    -1, 0 -> {}
                    else -> error(message = "${response.errorCode}")
                }
                // A missing newArticleId is stored as 0L.
                val newReply = reply.copy(currentArticleId = response.newArticleId ?: 0L)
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
            // mapNotNull drops images that have no file path from imageFiles, and every stock tag
            // is sent with type Unchanged.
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
            // This check runs outside runCatching, so a response whose isSuccess is false or null
            // throws IllegalStateException carrying errorMessage instead of returning a failed
            // Result.
            check(response.isSuccess == true) {
                response.errorMessage
            }
            // A missing newArticleId becomes 0L, so the cached article then has id 0.
            val newArticle = article.copy(currentArticleId = response.newArticleId ?: 0L)
            val errorArticle = forumCache.createArticle(newArticle.articleId, newArticle)
            Result.success(errorArticle)
        }
    }
}
