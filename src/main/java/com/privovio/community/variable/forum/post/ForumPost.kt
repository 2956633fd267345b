package com.privovio.community.variable.forum.post

import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar

/**
 * A forum post: its head (author), message (text and images) and foot (likes and replies).
 */
data class ForumPost(
    val articleId: Long,
    val createdTime: Calendar,
    val updatedTime: Calendar,
    val header: PostHeader,
    val message: PostMessage,
    val footer: PostFooter,
    val poll: Boolean
)
