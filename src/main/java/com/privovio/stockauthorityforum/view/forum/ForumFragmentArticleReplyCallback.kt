/*
 * Routes reply-box events to the fragment. Image picking, focus on the reply field and sending
 * each go through the view model's checkAuth, which is handed an action object that decides what
 * to do with the whitelist result. Sending logs a reply analytics event before checkAuth is
 * called, whatever the result turns out to be. Focusing the field logs an edit-text click after
 * starting the check. A long click only shows the channel id in a toast.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.View
import android.widget.Toast
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent

internal class ForumFragmentArticleReplyCallback(
    private val forumFragment: ForumFragment
) : ArticleReplyCallback {

    /**
     * The photo picker is not opened here. The action starts it only on CanTalk, after registering
     * pickImageResult with StorageManager.
     */
    override fun setReplyImageClickAction(pickImageResult: PickImageResult) {
        forumFragment.forumViewModel.checkAuth(
            action = ForumFragmentArticleReplyImageClickAction(
                pickImageResult = pickImageResult,
                forumFragment = forumFragment
            )
        )
    }

    /**
     * The check runs on every focus change. For any result other than CanTalk, the action hides
     * the keyboard and clears focus from view.
     */
    override fun setEditTextFocusChangeAction(view: View) {
        forumFragment.forumViewModel.checkAuth(
            action = ForumFragmentArticleReplyFocusChangeAction(
                forumFragment = forumFragment,
                view = view
            )
        )

        forumFragment.logEvent(
            forumFragment.analyzeNode,
            ForumEvent.EditTextClick,
            listener = forumFragment.forumLoggerListener
        )
    }

    /**
     * accessType comes from whether the view model reports a pro user, and postId is the id of the
     * article being replied to.
     */
    override fun setSendReplyButtonClickAction(article: Article.Regular, reply: Article.Reply) {
        // log
        ForumLogger.logEvent(
            ForumLoggerEvent.ForumLogger.Detail.ReplyArticle(
                accessType = AccessType.getType(forumFragment.forumViewModel.isProUser()),
                postId = article.articleId
            )
        )
        forumFragment.forumViewModel.checkAuth(
            action = ForumFragmentArticleReplySendClickAction(
                forumFragment = forumFragment,
                article = article,
                reply = reply
            )
        )
    }

    /**
     * Shows the numeric channelId as plain text in a short toast and does nothing else.
     */
    override fun setLongClickListener(channelId: Long) {
        Toast.makeText(forumFragment.requireContext(), channelId.toString(), Toast.LENGTH_SHORT)
            .show()
    }
}
