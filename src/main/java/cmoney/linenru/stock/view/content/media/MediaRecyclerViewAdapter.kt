/*
 * A ListAdapter that diffs YoutubeViewData.Item lists with the supplied callback. The first
 * position is rendered as a headline row and every other position as a normal row. Both kinds of
 * view holder receive the same click callback, and binding is delegated to each holder's bind
 * method.
 */
package cmoney.linenru.stock.view.content.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import cmoney.linenru.stock.databinding.ItemMediaHeadlineViewBinding
import cmoney.linenru.stock.databinding.ItemMediaNormalViewBinding

class MediaRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<YoutubeViewData.Item>,
    private val mediaStateClick: (MediaClickState) -> Unit
    ): ListAdapter<YoutubeViewData.Item, YoutubeItemViewHolder> (diffCallback) {

    companion object {
        const val TYPE_HEADLINE = 0
        const val TYPE_NORMAL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoutubeItemViewHolder {
        // Any view type other than TYPE_HEADLINE falls through to the normal row.
        return if (viewType == TYPE_HEADLINE) {
            MediaHeadlineViewHolder(
                ItemMediaHeadlineViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                mediaStateClick
            )
        } else {
            MediaNormalViewHolder(
                ItemMediaNormalViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                mediaStateClick
            )
        }
    }

    override fun onBindViewHolder(holder: YoutubeItemViewHolder, position: Int) {
        getItem(position).let { data ->
            holder.bind(data)
        }
    }

    /**
     * The type depends only on position, not on the item. A three-item list yields types 0, 1 and
     * 1, and whichever item moves to the top becomes the headline.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                TYPE_HEADLINE
            }
            else -> {
                TYPE_NORMAL
            }
        }
    }
}
