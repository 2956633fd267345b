/*
 * Fixed string values naming the forum and post detail pages.
 */
package com.privovio.stockauthorityforum.model.logger

enum class ForumPageFrom(val value: String) {
    FORUM("forum_page"),
    POST_DETAIL_PAGE("post_detail_page")
}
