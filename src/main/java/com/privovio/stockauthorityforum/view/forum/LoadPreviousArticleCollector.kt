/*
 * Loads the previous page of articles for each collected setting's channel. It uses the view
 * model's lastArticleId as the paging cursor, moves that cursor on success and publishes a page
 * event. On failure, an error event is published instead.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 載入上一頁文章
 */
class LoadPreviousArticleCollector(
    private val viewModel: ForumViewModel
) : FlowCollector<ForumSettingInfo> {
    override suspend fun emit(value: ForumSettingInfo) {
        // An empty page resets the cursor: data = [] sets lastArticleId to 0L.
        viewModel.forumUseCase.loadPreviousArticle(
            value.forumChannelId,
            viewModel.lastArticleId,
            viewModel.articleNeedInfo
        ).onSuccess { data ->
            viewModel.lastArticleId = data.lastOrNull()?.articleId ?: 0L

            viewModel._forumPostListEvent.value =
                ArticleListPageEvent.LoadPreviousArticleListPage(data)
        }.onFailure {
            viewModel._forumPostListEvent.value =
                ArticleListPageEvent.ArticleListPageError(it)
        }
    }
}
