/*
 * Callbacks from the reply input that cover focus changes, long presses by channel id, image
 * picking through PickImageResult, and sending a reply.
 */
package com.privovio.stockauthorityforum.model.callback

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article

interface ArticleReplyCallback {
    fun setEditTextFocusChangeAction(view: View)
    fun setLongClickListener(channelId: Long)
    fun setReplyImageClickAction(pickImageResult: PickImageResult)
    fun setSendReplyButtonClickAction(article: Article.Regular, reply: Article.Reply)
}
