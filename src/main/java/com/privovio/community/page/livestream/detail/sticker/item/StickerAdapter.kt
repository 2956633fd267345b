/*
 * Displays a list of stickers, loading each image through the supplied Glide request manager and
 * reporting taps to an optional callback. Submitted lists are diffed with DIFF_CALLBACK, and every
 * row gets the same single view holder type. Each holder binds its sticker's url and forwards
 * clicks with the current position and item.
 */
package com.privovio.community.page.livestream.detail.sticker.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.R
import com.privovio.community.variable.livestream.ShowSticker

/**
 * 貼圖 adapter
 *
 * @property glide image loader
 */
class StickerAdapter(private val glide: RequestManager) :
    ListAdapter<ShowSticker, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Receives the clicked position and sticker; taps do nothing while it is null.
     */
    var onItemClick: ((Int, ShowSticker) -> Unit)? = null

    companion object {
        // 貼圖 diff callback
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ShowSticker> =
            object : DiffUtil.ItemCallback<ShowSticker>() {
                // Identity uses full equality, so a sticker whose fields change counts as a
                // removal plus an insertion rather than an in-place update.
                override fun areItemsTheSame(
                    oldItem: ShowSticker, newItem: ShowSticker
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: ShowSticker, newItem: ShowSticker
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    /**
     * Every row uses this layout id as its view type, which is the only value onCreateViewHolder
     * accepts.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.community_item_sticker
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.community_item_sticker -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.community_item_sticker, parent, false)
                return ContentItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("未知類型")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentItemViewHolder -> {
                holder.bindTo(getItem(position))
            }
        }
    }

    /**
     * 貼圖
     */
    private inner class ContentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val stickerImageView: ImageView = view.findViewById(R.id.sticker_imageView)

        init {
            // The listener is set once per holder and reads adapterPosition at tap time, so it
            // reports the item bound now rather than at creation. NO_POSITION, as during a pending
            // removal, is skipped.
            stickerImageView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(adapterPosition, getItem(adapterPosition))
                }
            }
        }

        fun bindTo(item: ShowSticker) {
            val uri = item.url
            glide.load(uri)
                .into(stickerImageView)
        }
    }
}
