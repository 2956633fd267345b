/*
 * Feeds a RecyclerView with the replies of one regular article. The list adapter diffs submitted
 * reply lists with ReplyDiffUtil and inflates one reply binding per view holder. Every holder gets
 * the same parent article and click callback, so each row can report actions against both.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.stockauthorityforum.databinding.ForumViewHolderContentReplyBinding
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.diffutil.ReplyDiffUtil

class ReplyArticleAdapter(
    private val clickAction: ReplyArticleClickAction,
    private val baseArticle: Article.Regular
) :
    ListAdapter<Article.Reply, ReplyViewHolder>(ReplyDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        return ReplyViewHolder(
            ForumViewHolderContentReplyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), baseArticle, clickAction
        )
    }

    /**
     * Binding only forwards the current item; all per-row setup happens in the holder.
     */
    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
