/*
 * Feeds a list of Image entries into a RecyclerView through ListAdapter, which compares new lists
 * with ImageDiffUtil. Each holder gets the cancel callback that is current when the holder is
 * created.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderImageUploadBinding
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.data.Image

class NewPostImagesAdapter(private var cancelAction: CancelUploadImage? = null) : ListAdapter<Image, NewPostImageViewHolder>(ImageDiffUtil()) {

    /**
     * Holders created before this call keep the old callback, so set it before the list is first
     * shown.
     */
    fun setCancelAction(cancelAction: CancelUploadImage){
        this.cancelAction = cancelAction
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = NewPostImageViewHolder(
        ForumLayoutViewHolderImageUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        cancelAction
    )

    override fun onBindViewHolder(
        holder: NewPostImageViewHolder,
        position: Int
    ) {
        // getItem reads from the list last given to submitList.
        holder.onBind(getItem(position))
    }
}
