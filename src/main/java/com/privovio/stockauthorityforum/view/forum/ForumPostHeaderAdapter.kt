/*
 * Supplies a single header row with fixed text. Whether its expand arrow shows is fixed once, when
 * the holder is created.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleHeaderTextBinding

class ForumPostHeaderAdapter(
    private val text: String,
    private val showExpandIcon: Boolean = true,
    private val onClick: (Boolean) -> Unit
) : RecyclerView.Adapter<ForumPostHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumPostHeaderViewHolder {
        val binding = ForumLayoutViewHolderArticleHeaderTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ForumPostHeaderViewHolder(binding, showExpandIcon)
    }

    override fun onBindViewHolder(holder: ForumPostHeaderViewHolder, position: Int) {
        // The click handler is set again on every bind and receives the new expanded state after
        // each tap.
        holder.bind(text, onClick)
    }

    /**
     * The count is fixed at one, so position is always 0.
     */
    override fun getItemCount(): Int = 1
}
