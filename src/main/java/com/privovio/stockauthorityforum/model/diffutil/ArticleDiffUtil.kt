/*
 * Tells a RecyclerView list diff how to match regular articles. The same articleId means the same
 * row, and equals decides whether that row must be rebound.
 */
package com.privovio.stockauthorityforum.model.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.privovio.stockauthorityforum.model.data.Article

class ArticleDiffUtil : DiffUtil.ItemCallback<Article.Regular>() {

    override fun areItemsTheSame(oldItem: Article.Regular, newItem: Article.Regular): Boolean {
        return oldItem.articleId == newItem.articleId
    }

    /**
     * Called only after areItemsTheSame returns true. A false result triggers a rebind of that
     * row.
     */
    override fun areContentsTheSame(oldItem: Article.Regular, newItem: Article.Regular): Boolean {
        return oldItem == newItem
    }
}
