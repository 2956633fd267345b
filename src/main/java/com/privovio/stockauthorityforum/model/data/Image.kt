/*
 * An image that is either a remote URL or a local Uri.
 */
package com.privovio.stockauthorityforum.model.data

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class Image(
    val imageUrl: String? = null,
    val filePath: Uri? = null
) : Parcelable {
    /**
     * Prefers imageUrl when both are set.
     */
    val imagePath: Any?
        get() = imageUrl ?: filePath

    /**
     * Built from the Uri's path alone, and null when filePath or its path is null.
     */
    val file: File?
        get() = filePath?.path?.let { File(it) }
}
