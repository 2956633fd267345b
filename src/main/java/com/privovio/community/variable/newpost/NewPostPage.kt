package com.privovio.community.variable.newpost

import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.Image

/**
 * What the new-post page sends: the post and the head (author) to show it under.
 */
data class NewPostPage(
    val newPost: NewPostNormal,
    val header: PostHeader
)

/**
 * A new post: text, images, tagged stocks and the club it is posted in.
 */
data class NewPostNormal(
    val content: String,
    val images: List<Image>?,
    val mentionTags: List<MentionTag>?,
    val clubChannelId: Long,
    val isUseClubToPost: Boolean
)

/** A stock tagged in a new post, with the writer's view of it. */
data class MentionTag(val stockKey: String, val bullBear: BullBear)

/** The view of a tagged stock; [value] is what the server takes. */
enum class BullBear(val value: Int) {
    None(0),
    Bull(1),
    Bear(2)
}
