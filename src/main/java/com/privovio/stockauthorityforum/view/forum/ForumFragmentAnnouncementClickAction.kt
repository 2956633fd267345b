/*
 * Forwards a tapped announcement article to the fragment's view model, which unfolds that
 * announcement.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.Article

internal class ForumFragmentAnnouncementClickAction(
    private val forumFragment: ForumFragment
) : (Article.Regular) -> Unit {
    override fun invoke(it: Article.Regular) {
        forumFragment.forumViewModel.unfoldAnnouncement(it)
    }
}
