/*
 * Holds one row of the upload-image list. onBind loads the image file into the preview with Glide
 * and wires the cancel icon to the CancelUploadImage callback for that image, so the owner can
 * remove it.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderImageUploadBinding
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.data.Image

class NewPostImageViewHolder (private val binding: ForumLayoutViewHolderImageUploadBinding, private val cancelAction: CancelUploadImage?): RecyclerView.ViewHolder(binding.root){
    fun onBind(image: Image){
        // The request scales the image with fit-center and rounds its corners with an 8-pixel
        // radius, using the row view's context.
        Glide.with(binding.root.context)
            .load(image.filePath)
            .apply(RequestOptions.fitCenterTransform())
            .apply(bitmapTransform(RoundedCorners(8)))
            .into(binding.newPostSendImageImageView)

        // The listener is set again on each bind, so a recycled row reports the image it now
        // shows; with a null callback a click does nothing.
        binding.cancelImageView.setOnClickListener {
            cancelAction?.cancelUpload(image)
        }
    }
}
