/*
 * Reloads the newest articles for each collected setting's channel and wraps the request in
 * loading-state events. The id of the last article returned becomes the cursor that previous-page
 * loads continue from.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageevent.LoadStateEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 取得最新文章.
 */
class RefreshLatestArticleCollector(private val viewModel: ForumViewModel
) : FlowCollector<ForumSettingInfo> {
    override suspend fun emit(value: ForumSettingInfo) {
        // Set before the request, so loading shows for the whole call.
        viewModel._loadingStateEvent.value = LoadStateEvent.IsLoading

        viewModel.forumUseCase.refreshArticle(value.forumChannelId, viewModel.articleNeedInfo)
            .onSuccess { data ->
                //Save last article id.
                viewModel.lastArticleId = data.lastOrNull()?.articleId ?: 0L

                // Loading ends before the list event is posted.
                viewModel._loadingStateEvent.value = LoadStateEvent.EndLoading
                viewModel._forumPostListEvent.value =
                    ArticleListPageEvent.RefreshedArticleListPage(data)
            }
            .onFailure {
                // Failure also ends loading, so the indicator clears whichever way the request
                // turns out.
                viewModel._loadingStateEvent.value = LoadStateEvent.EndLoading
                viewModel._forumPostListEvent.value =
                    ArticleListPageEvent.ArticleListPageError(it)
            }
    }
}
