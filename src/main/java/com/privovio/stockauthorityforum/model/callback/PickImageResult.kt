/*
 * A callback that receives the Uri of a picked image; it declares no failure method.
 */
package com.privovio.stockauthorityforum.model.callback

import android.net.Uri

interface PickImageResult {
    fun onSuccess(uri: Uri)
}
