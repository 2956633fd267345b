/*
 * Defines the closed set of single-article page events: one carries a failure and the others each
 * carry a list of regular articles. Being sealed, a when over them can be exhaustive without an
 * else branch.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article

sealed class SingleArticlePageEvent {
    /**
     * Holds the Throwable itself, so its type and message stay readable.
     */
    data class SingleArticlePageError(
        val error: Throwable
    ) : SingleArticlePageEvent()

    /**
     * This and every variant below have the same single list field, so only the subclass tells
     * them apart.
     */
    data class LikeReply(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class LikeResponse(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class UnFoldResponse(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class ReplyArticle(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class DeleteArticle(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class DeleteReply(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class ImpeachArticle(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()

    data class ImpeachReply(
        val list: List<Article.Regular>
    ) : SingleArticlePageEvent()
}
