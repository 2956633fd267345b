/*
 * Mirrors load-state events onto the fragment's views. IsLoading turns on the swipe-refresh
 * spinner, and EndLoading turns it off and clears the over-scroll layout's loading flag.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.pageevent.LoadStateEvent
import kotlinx.coroutines.flow.FlowCollector

class ForumFragmentLoadingStateCollector(
    private val forumFragment: ForumFragment
) : FlowCollector<LoadStateEvent> {

    override suspend fun emit(value: LoadStateEvent) {
        when (value) {
            is LoadStateEvent.IsLoading -> forumFragment.binding.articleSwipeRefreshLayout.setRefreshing(
                true
            )
            is LoadStateEvent.EndLoading -> {
                forumFragment.binding.articleSwipeRefreshLayout.setRefreshing(false)
                // This branch and submitPreviousArticleList both set this flag back to false.
                forumFragment.binding.overScrollLayout.isLoading = false
            }
        }
    }
}
