/*
 * States sent to the image list: either the updated list or the limit reached.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import com.privovio.stockauthorityforum.model.data.Image

sealed class ImageState{
    data class UpdateImages(val list: List<Image>) : ImageState()
    object MoreThenMax: ImageState()
}
