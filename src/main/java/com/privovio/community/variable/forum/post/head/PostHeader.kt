package com.privovio.community.variable.forum.post.head

/**
 * The head of a post: who wrote it.
 */
data class PostHeader(
    val authorName: String,
    val authorAvatarUrl: String?
)
