/*
 * Closed set of forum events; most carry an article id or commKey value, while EditTextClick
 * carries no data.
 */
package com.privovio.stockauthorityforum.model.logger.event

sealed class ForumEvent{

    data class PostClick(val articleId: Long) : ForumEvent()

    object EditTextClick : ForumEvent()

    data class ToNextPageByCount(val articleId: Long) : ForumEvent()

    data class ToNextPageByReplyButton(val articleId: Long) : ForumEvent()

    data class StockTagClick(val commKey: String) : ForumEvent()

}
