/*
 * Shows a reply thread in a RecyclerView. Position 0 is the main article, drawn with the forum row
 * layout, and each later position is a reply drawn with the reply row layout. Binding connects the
 * like, image and more-action views to the shared listener. The more-action view opens a popup
 * with gray titles, and the chosen item is passed on with that row's article. Reassigning the main
 * article notifies only row 0 with a payload, which refreshes the like info, while reassigning the
 * reply list rebinds every row.
 */
package cmoney.linenru.stock.view.forum.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewForumRowBinding

import com.lorvono.android.cmoney.client.model.Article

import unnamed.observing

class ReplyArticlesAdapter(
    article: Article,
    replies: ArrayList<Article>
) : RecyclerView.Adapter<ArticleViewHolder>() {

    /**
     * getItemViewType returns these ordinals and onCreateViewHolder indexes values() with them, so
     * both methods stay matched as long as both go through ordinal.
     */
    private enum class ViewType {
        ARTICLE, REPLY
    }

    var mainArticle by observing(article) {
        // Any payload object works here, because the payload overload only checks that payloads is
        // non-empty and never reads its content.
        notifyItemChanged(0, "anything")
    }

    var articles by observing(replies) {
        notifyDataSetChanged()
    }

    /**
     * Receives every row action; while it is null, taps and menu choices do nothing.
     */
    var listener: ArticleViewHolder.OnClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArticleViewHolder {
        val viewHolder: ArticleViewHolder = when (ViewType.values()[viewType]) {
            ViewType.ARTICLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_forum_row, parent, false)
                // The tag, stock title, reply button and reply count are hidden once, when the
                // holder is created, because only the main article uses this view type.
                ViewForumRowBinding.bind(view).let {
                    listOf(
                        it.viewTag,
                        it.textViewStockTitle,
                        it.buttonReply,
                        it.textViewReplyCount
                    )
                }.forEach { it.visibility = View.GONE }
                ArticleViewHolder(view)
            }
            ViewType.REPLY -> {
                ArticleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_reply_article_row,
                        parent,
                        false
                    )
                )
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ViewType.ARTICLE.ordinal
            else -> ViewType.REPLY.ordinal
        }
    }

    /**
     * One extra row holds the main article, so 3 replies give a count of 4.
     */
    override fun getItemCount() = articles.size + 1

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.setMainArticleData(mainArticle)
                holder.buttonLike?.setOnClickListener {
                    listener?.likeButtonClicked(mainArticle)
                }
                holder.ivContentImage?.setOnClickListener {
                    listener?.imageClicked(mainArticle)
                }
                holder.articleMoreActionImageView?.setOnClickListener {
                    showPopupMenu(holder, it, mainArticle)
                }
            }
            else -> {
                // Replies are shifted by one for the main article row: position 2 reads
                // articles[1].
                val reply = articles[position - 1]

                holder.setReplyData(reply)
                holder.articleMoreActionImageView?.setOnClickListener {
                    showPopupMenu(holder, it, reply)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ArticleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if(payloads.isEmpty()) {
            // With no payloads a full bind runs. A payload comes only from the mainArticle
            // observer, which notifies row 0 only, so only the like info is refreshed.
            onBindViewHolder(holder, position)
        } else {
            // Update main article.
            holder.updateLikeInfo(mainArticle)
        }
    }

    private fun showPopupMenu(holder: ArticleViewHolder, view: View, article: Article) {
        PopupMenu(holder.itemView.context, view).also {
            it.inflate(R.menu.article_more_menu)
            // Tint every menu title gray
            val menu = it.menu
            // Each title is copied into a SpannableString and spanned from 0 to its length, and
            // that span replaces the plain title.
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                val title = SpannableString(item.title)
                title.setSpan(ForegroundColorSpan(Color.GRAY), 0, title.length, 0)
                item.title = title
            }
            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.impeach_article -> {
                        listener?.impeachArticle(article)
                    }
                    R.id.impeach_user -> {
                        listener?.impeachUser(article)
                    }
                    R.id.block_user -> {
                        listener?.blockUser(article)
                    }
                    else -> {
                        // Returning false leaves unknown items unhandled. The three known ids
                        // return true after being passed to the listener, even when the listener
                        // is null.
                        return@setOnMenuItemClickListener false
                    }
                }
                true
            }
        }.run {
            show()
        }
    }

}
