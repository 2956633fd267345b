/*
 * Publish outcomes: success carrying the regular article, failure carrying the throwable, and
 * start/finish loading signals.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import com.privovio.stockauthorityforum.model.data.Article

sealed class PublishState {
    data class PublishSuccess(val article: Article.Regular) : PublishState()
    data class PublishError(val throwable: Throwable) : PublishState()
    object StartLoading : PublishState()
    object FinishLoading : PublishState()
}
