/*
 * Sealed set of events for the article detail page, so a `when` over them must cover every
 * subclass. Half of them carry an Article.Regular; the rest carry an image, a Throwable, or
 * nothing.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image

sealed class ArticleDetailPageEvent {

    /**
     * Objects such as Loading are single shared instances with no data, so they can be matched
     * directly by type.
     */
    object Loading : ArticleDetailPageEvent()

    /**
     * 移除 loading ui
     */
    object FinishLoading : ArticleDetailPageEvent()

    data class Default(val article: Article.Regular) : ArticleDetailPageEvent()

    data class UpdateViewDataArticle(val article: Article.Regular) : ArticleDetailPageEvent()

    data class LikeClicked(val article: Article.Regular) : ArticleDetailPageEvent()

    data class ReplaySuccess(val article: Article.Regular) : ArticleDetailPageEvent()

    data class UpdateReply(val article: Article.Regular) : ArticleDetailPageEvent()

    data class Error(val error: Throwable) : ArticleDetailPageEvent()

    data class AddImage(val image: Image) : ArticleDetailPageEvent()

    object CancelImage : ArticleDetailPageEvent()

    /**
     * 刪除帖子
     */
    object DeleteArticle : ArticleDetailPageEvent()

    /**
     * 檢舉帖子
     */
    object ImpeachArticle : ArticleDetailPageEvent()

    data class ImpeachReply(val article: Article.Regular) : ArticleDetailPageEvent()

    /**
     * article may be null but baseArticle never is, so a receiver must handle the null case.
     */
    data class FinishPage(
        val article: Article.Regular?,
        val baseArticle: Article.Regular
    ) : ArticleDetailPageEvent()
}
