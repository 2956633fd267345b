package com.privovio.community.variable.forum.post.message

import android.net.Uri

/**
 * The message of a post: its text, images and video.
 */
data class PostMessage(
    val content: String,
    val images: List<Image>?,
    val video: Video? = null
)

/**
 * The video of a post; [videoUrl] is where it plays from.
 */
data class Video(val videoUrl: String?)

/**
 * An image of a post or reply; [filePath] points at the picked or uploaded file.
 */
data class Image(var filePath: Uri?)
