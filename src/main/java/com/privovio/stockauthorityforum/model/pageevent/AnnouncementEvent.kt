/*
 * A closed set of announcement page outcomes. Three carry the resulting list of regular articles
 * after a refresh, a create-or-update or a removal, and one carries the load failure.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article

sealed class AnnouncementEvent{
    data class RefreshedArticleListPage(val list: List<Article.Regular>):AnnouncementEvent()
    data class CreateOrUpdateAnnouncement(val list: List<Article.Regular>):AnnouncementEvent()
    data class RemoveAnnouncement(val list: List<Article.Regular>):AnnouncementEvent()
    data class ArticleListPageError(val throwable: Throwable):AnnouncementEvent()
}
