/*
 * Value type pairing an image Uri with its date and file name strings.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.net.Uri

data class ImageInfo(val uri : Uri,val date: String,val fileName: String)
