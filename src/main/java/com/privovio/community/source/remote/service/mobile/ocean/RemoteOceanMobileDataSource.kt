/*
 * Wraps MobileOceanWeb calls for liking, replying to and creating articles, and hands each Result
 * to a suspend callback supplied by the caller instead of returning it. Replies and new posts send
 * only the first attached image, compressed into a file through ImageFileHelper. newPost runs on
 * the IO dispatcher and calls createArticle. It then passes the response to
 * dealCreateArticleResult, which builds a local ForumPost from the submitted data when creation
 * succeeds.
 */
package com.privovio.community.source.remote.service.mobile.ocean

import android.content.Context
import android.net.Uri
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.community.utils.storage.ImageFileHelper
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.newpost.NewPostNormal
import com.privovio.community.variable.newpost.NewPostPage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * The remote article related data source.
 */
class RemoteOceanMobileDataSource(
    private val context: Context,
    private val mobileOceanWeb: MobileOceanWeb,
    private val imageFileHelper: ImageFileHelper = ImageFileHelper(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : OceanDataSourceV0 {

    /**
     * Forwards the web call's Result unchanged. This method does not switch dispatcher, so it runs
     * on whatever context the caller uses.
     */
    override suspend fun likeArticle(
        articleId: Long,
        block: suspend (result: Result<LikeArticleResponse>) -> Unit
    ) {
        val result = mobileOceanWeb.likeArticle(articleId)
        block(result)
    }

    override suspend fun replyArticle(
        articleId: Long,
        content: String,
        imageMessages: List<Image>,
        block: suspend (result: Result<ReplyArticleResponse>) -> Unit
    ) {
        // Only the first image is sent, and any others in imageMessages are ignored. An empty list
        // gives a null file, and the reply goes out without an image.
        val firstImage = imageMessages.firstOrNull()?.filePath
        val imageFile = firstImage?.let { uri ->
            imageFileHelper.getCompressImageFile(context, uri)
        }

        // The reply is sent with an empty quotedReplyId and with club posting turned off.
        val result = mobileOceanWeb.replyArticle(
            quotedReplyId = "",
            articleId = articleId,
            content = content,
            useClubToPost = false,
            image = imageFile
        )

        // The compressed copy is deleted after the call returns, whatever the Result holds, and
        // before the callback sees the result.
        imageFile?.delete()
        block(result)
    }

    override suspend fun newPost(
        newPostPage: NewPostPage,
        block: suspend (result: Result<ForumPost>) -> Unit
    ) {
        // Compression, the request and the callback all run on ioDispatcher, so block is invoked
        // on that dispatcher and not in the caller's context.
        withContext(ioDispatcher) {
            val data = newPostPage.newPost
            val firstImage = data.images?.firstOrNull()?.filePath
            val imageFile = firstImage?.let { uri ->
                imageFileHelper.getCompressImageFile(context, uri)
            }
            // Wraps the single compressed file in a list. When there is no image this stays null,
            // so the request carries no images.
            val imageFiles = imageFile?.let {
                listOf(imageFile)
            }

            // Each mention tag becomes an ArticleStockTag, with its bullBear value mapped through
            // StockTag.getType. A null mentionTags stays null rather than becoming an empty list.
            val stockTags = data.mentionTags?.map {
                ArticleStockTag(
                    it.stockKey,
                    StockTag.getType(it.bullBear.value)
                )
            }

            // userIp, topic and the poll fields are always null here, and the local ForumPost gets
            // poll set to false.
            val result = mobileOceanWeb.createArticle(
                content = data.content,
                userIp = null,
                clubParam = ArticleAppendClubParam(
                    clubId = data.clubChannelId,
                    useClub = data.isUseClubToPost
                ),
                param = ArticleAppendParam(
                    topic = null,
                    stockTags = stockTags,
                    images = imageFiles,
                    pollSubject = null,
                    pollItem = null
                )
            )

            dealCreateArticleResult(
                result = result,
                data = data,
                header = newPostPage.header,
                imageFile = imageFile,
                block = block
            )
        }
    }

    /**
     * Maps the create response to a ForumPost Result. A failure passes its exception through
     * unchanged. A success without a newArticleId is reported as a ServerException with errorCode
     * -1 and a fixed message.
     */
    private suspend fun dealCreateArticleResult(
        result: Result<CreateArticleResponse>,
        data: NewPostNormal,
        header: PostHeader,
        imageFile: File?,
        block: suspend (result: Result<ForumPost>) -> Unit
    ) {
        val exception = result.exceptionOrNull()
        if (exception == null) {
            val newArticleId = result.getOrThrow().newArticleId
            if (newArticleId == null) {
                val response = Result.failure<ForumPost>(
                    ServerException(
                        errorCode = -1,
                        error = "發佈失敗:請稍後再試！"
                    )
                )
                block(response)
            } else {
                // Points the first image at the compressed file, or at null if there is none,
                // which changes the caller's NewPostNormal. Unlike in replyArticle, the file is
                // not deleted on this path.
                data.images?.firstOrNull()?.filePath = imageFile?.let { Uri.fromFile(it) }
                // Created and updated times are both the device's current time in the TAIWAN
                // locale, not server values. The footer is built with PostFooter's default values.
                val newPost = ForumPost(
                    articleId = newArticleId,
                    createdTime = Calendar.getInstance(Locale.TAIWAN),
                    updatedTime = Calendar.getInstance(Locale.TAIWAN),
                    header = header,
                    message = PostMessage(
                        content = data.content,
                        images = data.images
                    ),
                    footer = PostFooter(),
                    poll = false
                )
                block(Result.success(newPost))
            }
        } else {
            block(Result.failure(exception))
        }
    }
}
