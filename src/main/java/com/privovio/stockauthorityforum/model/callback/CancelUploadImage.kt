/*
 * A single callback that is asked to cancel uploading the given Image.
 */
package com.privovio.stockauthorityforum.model.callback

import com.privovio.stockauthorityforum.model.data.Image

interface CancelUploadImage {
    fun cancelUpload(image: Image)
}
