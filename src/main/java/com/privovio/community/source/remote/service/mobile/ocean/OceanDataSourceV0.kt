/*
 * Declares forum actions that report through callbacks instead of return values. Each method takes
 * a suspend block that receives a Result, either success with the response or a failure, so that
 * the block can call other suspend code.
 */
package com.privovio.community.source.remote.service.mobile.ocean

import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.newpost.NewPostPage

/**
 * Likes, replies and new posts of the forum; each answer is handed to [block].
 */
interface OceanDataSourceV0 {
    /**
     * Likes the given article and hands the response to block.
     */
    suspend fun likeArticle(articleId: Long, block: suspend (result: Result<LikeArticleResponse>) -> Unit)

    /**
     * Replies to an article with text and image messages.
     */
    suspend fun replyArticle(
        articleId: Long,
        content: String,
        imageMessages: List<Image>,
        block: suspend (result: Result<ReplyArticleResponse>) -> Unit
    )

    /**
     * Sends the page's post and hands block the created ForumPost.
     */
    suspend fun newPost(newPostPage: NewPostPage, block: suspend (result: Result<ForumPost>) -> Unit)
}
