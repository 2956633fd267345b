/*
 * Feeds a list of ArticleViewData to a RecyclerView through ListAdapter, which uses the supplied
 * DiffUtil callback to work out updates when a new list is submitted. getItemViewType marks
 * position 0 as the headline type, onCreateViewHolder turns the type into a headline or normal
 * holder, and onBindViewHolder passes the item at that position to the holder's bind. Every
 * created holder gets the same click listener.
 */
package cmoney.linenru.stock.view.content.article

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import cmoney.linenru.stock.databinding.ItemArticleHeadlineViewBinding
import cmoney.linenru.stock.databinding.ItemArticleNormalViewBinding

class SubArticleRecyclerViewAdapter constructor(
    diffCallback: DiffUtil.ItemCallback<ArticleViewData>,
    private val articleItemClickListener: SubArticleClickListener
) : ListAdapter<ArticleViewData, SubArticleViewHolder>(diffCallback) {

    companion object {
        private const val HEADLINE_TYPE = 0
        private const val NORMAL_TYPE = 1
    }

    /**
     * Any viewType other than HEADLINE_TYPE falls to the normal holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubArticleViewHolder {
        val holder: SubArticleViewHolder = if (viewType == HEADLINE_TYPE) {
            val headlineBinding = ItemArticleHeadlineViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HeadlineArticleViewHolder(headlineBinding, articleItemClickListener)
        } else {
            val headlineBinding = ItemArticleNormalViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NormalArticleViewHolder(headlineBinding, articleItemClickListener)
        }
        return holder
    }

    override fun onBindViewHolder(holder: SubArticleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only the first row is a headline; for example, a three-item list yields types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADLINE_TYPE
        } else {
            NORMAL_TYPE
        }
    }
}
