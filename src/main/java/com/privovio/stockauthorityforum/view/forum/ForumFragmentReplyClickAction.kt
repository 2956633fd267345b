/*
 * Handles taps on replies shown in the forum list. A like is forwarded to the view model with both
 * the main article and the reply. An image opens ImagePreviewActivity at the tapped position with
 * a fade transition. The more button builds a popup menu from the view model's menu items for that
 * reply.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.View
import android.widget.PopupMenu
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.forum.detail.ReplyMenuItem
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity

internal class ForumFragmentReplyClickAction(
    private val forumFragment: ForumFragment
) : ReplyArticleClickAction {
    override fun setLikeClickArticleAction(
        mainArticle: Article.Regular,
        reply: Article.Reply
    ) {
        forumFragment.forumViewModel.likeReply(
            mainArticle,
            reply
        )
    }

    override fun setImageClickAction(imageList: List<Image>, position: Int, view: View) {
        val intent =
            ImagePreviewActivity.createIntent(forumFragment.requireContext(), imageList, position)
        forumFragment.startActivity(intent)
        // If activity is null, the transition override is skipped.
        forumFragment.activity?.overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun setMoreClickAction(mainArticle: Article.Regular, reply: Article.Reply, view: View) {
        val popup = PopupMenu(forumFragment.requireContext(), view)
        val menuList = forumFragment.forumViewModel.getReplyMenuItem(reply)
        menuList.forEach {
            // Items are added by title only, so titles must be distinct and must match what
            // ReplyMenuItem.fromTitle recognises.
            popup.menu.add(it.title)
        }
        popup.setOnMenuItemClickListener { item ->
            val title = item.title
            // Titles that fromTitle cannot map give null and are ignored.
            ReplyMenuItem.fromTitle(title.toString())?.let { menu ->
                forumFragment.judgeMenuItem(mainArticle, reply, menu)
            }
            // Returning true consumes every menu click, including unmapped ones.
            true
        }
        popup.show()
    }
}
