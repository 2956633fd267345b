/*
 * Tells a ListAdapter whether two Image entries are the same item, by file path, and whether their
 * shown contents match, by equality.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import androidx.recyclerview.widget.DiffUtil
import com.privovio.stockauthorityforum.model.data.Image

class ImageDiffUtil: DiffUtil.ItemCallback<Image>() {

    /**
     * If the old path is null, the safe call yields null, so the two items never count as the
     * same.
     */
    override fun areItemsTheSame(oldItem: Image, newItem: Image) =
        oldItem.filePath?.compareTo(newItem.filePath) == 0

    override fun areContentsTheSame(
        oldItem: Image,
        newItem: Image
    ) = oldItem == newItem
}
