/*
 * Shows regular articles in a RecyclerView, inflating one text-article row per holder and giving
 * each holder the user's author and the click, reply-click and reply callbacks. ListAdapter diffs
 * each submitted list with ArticleDiffUtil, so only rows whose articles changed are rebound.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleTextBinding
import com.privovio.stockauthorityforum.model.callback.ArticleClickAction
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.diffutil.ArticleDiffUtil

class ForumPostAdapter(
    private val clickAction: ArticleClickAction,
    private val replyClickAction: ReplyArticleClickAction,
    private val userAuthor: Author,
    private val articleReplyCallback: ArticleReplyCallback
) : ListAdapter<Article.Regular, ForumPostViewHolder>(ArticleDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumPostViewHolder {
        // The attach flag must be false because RecyclerView adds the row to the parent itself and
        // would fail if it were already attached.
        val binding: ForumLayoutViewHolderArticleTextBinding =
            ForumLayoutViewHolderArticleTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ForumPostViewHolder(
            binding = binding,
            userAuthor = userAuthor,
            clickAction = clickAction,
            replyClickAction = replyClickAction,
            articleReplyCallback = articleReplyCallback
        )
    }

    override fun onBindViewHolder(holder: ForumPostViewHolder, position: Int) {
        // getItem reads from the list last committed by submitList, so position must lie within
        // currentList.
        val article: Article.Regular = getItem(position)
        holder.bind(article)
    }
}
