package com.privovio.community.variable.forum.post.message

import android.net.Uri

/**
 * The message of a post: its text and images.
 */
data class PostMessage(
    val content: String,
    val images: List<Image>?
)

/**
 * An image of a post or reply; [filePath] points at the picked or uploaded file.
 */
data class Image(var filePath: Uri?)
