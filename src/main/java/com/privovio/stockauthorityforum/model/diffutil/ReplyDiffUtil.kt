/*
 * Does the same job as ArticleDiffUtil for replies. articleId identifies a row, and equals on the
 * whole reply decides whether it changed.
 */
package com.privovio.stockauthorityforum.model.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.privovio.stockauthorityforum.model.data.Article

class ReplyDiffUtil : DiffUtil.ItemCallback<Article.Reply>() {

    override fun areItemsTheSame(oldItem: Article.Reply, newItem: Article.Reply): Boolean {
        return oldItem.articleId == newItem.articleId
    }

    override fun areContentsTheSame(oldItem: Article.Reply, newItem: Article.Reply): Boolean {
        return oldItem == newItem
    }
}
