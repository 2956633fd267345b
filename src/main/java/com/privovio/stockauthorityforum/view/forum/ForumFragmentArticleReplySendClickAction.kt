/*
 * Receives the whitelist result for the send button. On CanTalk it shows a progress dialog on the
 * parent fragment manager and asks the view model to post the reply to the article; other results
 * do nothing.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment

internal class ForumFragmentArticleReplySendClickAction(
    private val forumFragment: ForumFragment,
    private val article: Article.Regular,
    private val reply: Article.Reply
) : (WhiteListInspectorResult) -> Unit {
    override fun invoke(result: WhiteListInspectorResult) {
        when (result) {
            WhiteListInspectorResult.CanTalk -> {
                // success
                ProgressingDialogFragment.showDialogFragment(forumFragment.parentFragmentManager)
                // The context argument is evaluated last. A null context returns before
                // replyArticle is called, after the dialog has already been shown.
                forumFragment.forumViewModel.replyArticle(
                    article = article,
                    reply = reply,
                    context = forumFragment.context ?: return
                )
            }
            else -> {
            }
        }
    }
}
