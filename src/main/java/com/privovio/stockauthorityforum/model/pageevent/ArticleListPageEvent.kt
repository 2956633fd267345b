/*
 * Sealed events for the article list page: initial setup from ForumSettingInfo, an error, and two
 * list results, one for a refresh and one for previous articles.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo

sealed class ArticleListPageEvent {

    data class CreateDefault(val settingInfo: ForumSettingInfo) : ArticleListPageEvent()

    data class ArticleListPageError(val throwable: Throwable) : ArticleListPageEvent()

    data class RefreshedArticleListPage(
        val list: List<Article.Regular>
    ) : ArticleListPageEvent()

    data class LoadPreviousArticleListPage(
        val list: List<Article.Regular>
    ) : ArticleListPageEvent()
}
