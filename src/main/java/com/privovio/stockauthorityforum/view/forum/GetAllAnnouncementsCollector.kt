/*
 * Collects forum settings and fetches announcements for each setting's channel through the view
 * model's use case. The result or failure is published as the new announcement event, replacing
 * the previous value.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 取得所有置頂文章
 */
class GetAllAnnouncementsCollector(
    private val viewModel: ForumViewModel,
    private val needsRefresh: Boolean
) : FlowCollector<ForumSettingInfo> {
    override suspend fun emit(value: ForumSettingInfo) {
        // needsRefresh is fixed when the collector is built and applies to every setting it
        // collects.
        viewModel.forumUseCase.getAllAnnouncements(value.forumChannelId, needsRefresh).onSuccess {
            viewModel._announcementsEvent.value = AnnouncementEvent.RefreshedArticleListPage(it)
        }.onFailure {
            viewModel._announcementsEvent.value = AnnouncementEvent.ArticleListPageError(it)
        }
    }
}
