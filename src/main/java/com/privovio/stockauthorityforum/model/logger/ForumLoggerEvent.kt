/*
 * Defines the forum's analytics events as a sealed hierarchy of UserEvent data classes, so a when
 * over them can be exhaustive. ForumLogger groups actions on posts and lists, its nested Detail
 * group covers replies on a post's detail page, and NewPost covers the outcome of composing a
 * post. Every event carries an AccessType, and most post-level ones also carry the post id and the
 * ForumPageFrom page the action came from.
 */
package com.privovio.stockauthorityforum.model.logger

import com.privovio.analytics.user.model.event.UserEvent

/**
 * The forum's analytics events, handed to the registered [ForumLoggerEventListener].
 */
sealed class ForumLoggerEvent : UserEvent {

    sealed class ForumLogger : ForumLoggerEvent() {
        data class SharePost(val accessType: AccessType, val postId: Long, val forumPageFrom: ForumPageFrom) : ForumLogger()
        data class LikePost(val accessType: AccessType, val postId: Long, val forumPageFrom: ForumPageFrom) : ForumLogger()
        /**
         * Unlike SharePost and LikePost, ImpeachPost and DeletePost carry no postId.
         */
        data class ImpeachPost(val accessType: AccessType, val forumPageFrom: ForumPageFrom) : ForumLogger()
        data class DeletePost(val accessType: AccessType, val forumPageFrom: ForumPageFrom) : ForumLogger()
        data class ClickMoreOption(val accessType: AccessType, val postId: Long, val forumPageFrom: ForumPageFrom) : ForumLogger()
        data class ClickToNewPost(val accessType: AccessType) : ForumLogger()
        data class ClickToPostDetail(val accessType: AccessType, val postId: Long) : ForumLogger()

        sealed class Detail : ForumLogger() {
            data class ReplyArticle(val accessType: AccessType, val postId: Long) : Detail()
            data class ReplySuccess(val accessType: AccessType) : Detail()
            /**
             * A failed reply carries an Int code and a result text alongside the access type.
             */
            data class ReplyFail(val accessType: AccessType, val code: Int, val result: String) : Detail()
            data class LikeReply(val accessType: AccessType, val postId: Long) : Detail()
        }
    }

    /**
     * NewPost is a sibling of ForumLogger, not nested in it, so a when over ForumLogger does not
     * cover these cases.
     */
    sealed class NewPost : ForumLoggerEvent() {
        data class NewPostSuccess(val accessType: AccessType, val channelId: Long) : NewPost()
        data class NewPostFail(val accessType: AccessType, val channelId: Long, val code: Int, val result: String) : NewPost()
        data class NewPostCancel(val accessType: AccessType, val channelId: Long) : NewPost()
    }
}
