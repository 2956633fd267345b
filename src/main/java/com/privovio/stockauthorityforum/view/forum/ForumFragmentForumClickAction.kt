/*
 * Forwards a tapped regular article to the fragment's view model, which unfolds that article's
 * forum data.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.Article

internal class ForumFragmentForumClickAction(
    private val forumFragment: ForumFragment
) : (Article.Regular) -> Unit {

    override fun invoke(it: Article.Regular) {
        forumFragment.forumViewModel.unfoldForumData(it)
    }
}
