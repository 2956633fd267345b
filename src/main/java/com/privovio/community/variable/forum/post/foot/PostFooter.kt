package com.privovio.community.variable.forum.post.foot

/**
 * The foot of a post: its like and reply counts; a new post has none.
 */
data class PostFooter(
    val likeCount: Int = 0,
    val replyCount: Int = 0
)
