/*
 * Models the pages an article pager can show: a filtered article feed with default filters, or the
 * collection page.
 */
package com.privovio.expertsmedia.ui.article.page

import com.privovio.expertsmedia.domain.article.entity.ChargeType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed interface ArticlePage {
    data class Cmoney(
        val noteId: Long  = 0,
        val coAuthorIds: List<Long> = emptyList(),
        val tags: List<String> = emptyList(),
        val chargeType: ChargeType = ChargeType.ALL,
        val duration: Duration = 3.toDuration(DurationUnit.DAYS)
    ) : ArticlePage {
        /**
         * Built from the lists' toString forms, for example [1, 2]_[a]_ALL, so noteId and duration
         * don't change it.
         */
        val pageId: String = "${coAuthorIds}_${tags}_${chargeType.name}"
    }

    object Collection : ArticlePage
}
