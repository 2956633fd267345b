/*
 * Feeds favorite media items into a RecyclerView through ListAdapter, so each submitted list is
 * diffed with the given callback. The view type picks between the empty-favorite placeholder and
 * the normal media row. The shared click callback is handed to every holder, so row clicks flow
 * back to whoever built the adapter.
 */
package cmoney.linenru.stock.view.content.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import cmoney.linenru.stock.databinding.ItemMediaEmptyFavoriteViewBinding
import cmoney.linenru.stock.databinding.ItemMediaNormalViewBinding

class FavoriteRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<YoutubeViewData.Item>,
    private val mediaStateClick: (mediaClickState: MediaClickState) -> Unit
) : ListAdapter<YoutubeViewData.Item, YoutubeItemViewHolder>(diffCallback) {

    /**
     * 回傳有幾個Item
     */
    override fun getItemCount(): Int {
        // 改善當data裡面沒資料時，下拉更新RecyclerView會有狀況
        when (currentList.size) {
            0 -> {
                // An empty list reports -1 here, and getItemViewType treats that as the empty
                // case.
                return -1
            }
        }
        return currentList.size
    }

    /**
     * 哪個位置要使用哪種viewType，-1 代表收藏為空
     */
    override fun getItemViewType(position: Int): Int {
        // Every position in one list gets the same type: with three items it returns 3, which
        // onCreateViewHolder sends to the else branch.
        return if(itemCount <= 0) -1 else itemCount
    }

    /**
     * Recycler需要創建newViewHolder時，會呼叫此funciton
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoutubeItemViewHolder {
        return when (viewType) {
            -1 -> {
                val binding = ItemMediaEmptyFavoriteViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyFavoriteViewHolder(binding = binding, mediaStateClick = mediaStateClick)
            }
            else -> {
                val binding = ItemMediaNormalViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MediaNormalViewHolder(
                    binding = binding,
                    mediaStateClick = mediaStateClick
                )
            }

        }

    }

    /**
     * 將資料綁定到ViewHolder裡
     */
    override fun onBindViewHolder(holder: YoutubeItemViewHolder, position: Int) {
        // getItem reads from currentList, so position must lie within the submitted list.
        val data = getItem(position)
        holder.bind(data)
    }

}
