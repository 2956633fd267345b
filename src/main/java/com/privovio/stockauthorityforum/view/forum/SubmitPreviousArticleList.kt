/*
 * After a 400 ms pause, clears the over-scroll loading flag and hands the adapter the list carried
 * by a previous-page event. Any other event type fails the cast with a ClassCastException.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import kotlinx.coroutines.delay

/**
 * 將文章往前刷新
 */
internal suspend fun submitPreviousArticleList(
    forumFragment: ForumFragment,
    articleState: ArticleListPageEvent
) {
    delay(400)

    forumFragment.binding.overScrollLayout.isLoading = false
    forumFragment.forumPostAdapter.submitList((articleState as ArticleListPageEvent.LoadPreviousArticleListPage).list)
}
