/*
 * Maps reply menu labels to actions; fromTitle scans every entry for an exact title match and
 * returns null when none matches.
 */
package com.privovio.stockauthorityforum.view.forum.detail

enum class ReplyMenuItem(val title: String) {
    DELETE("刪除"),
    BLOCK("封鎖"),
    IMPEACH("檢舉");

    companion object {
        fun fromTitle(title: String): ReplyMenuItem? {
            for (label in values()) {
                if (label.title == title) {
                    return label
                }
            }
            return null
        }
    }
}
