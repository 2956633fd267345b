package com.privovio.stockauthorityforum.utils.extfun

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Reads the image file and scales it down, keeping its proportions, so it is at most [maxWidth]
 * wide. [scaled] is null when the file can't be decoded.
 */
class BitmapScaler(file: File, maxWidth: Int) {
    val scaled: Bitmap? = BitmapFactory.decodeFile(file.path)?.let { bitmap ->
        if (bitmap.width <= maxWidth) {
            bitmap
        } else {
            Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.height * maxWidth / bitmap.width, true)
        }
    }
}
