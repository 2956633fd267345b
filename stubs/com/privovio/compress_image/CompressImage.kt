// Stand-in for the maker's image compressor (com.privovio.compress_image): shrinks a photo so its
// longer side is at most 1920 px, turns it upright by its EXIF orientation, and writes it as a JPEG
// (quality 80) into the cache folder.
package com.privovio.compress_image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File

class CompressSetting(val sourceFile: File, val cacheFolder: File)

private const val MAX_SIDE = 1920
private const val JPEG_QUALITY = 80

/** The compressed copy, or null when the source is not a readable image. */
fun CompressSetting.resizeAndCompressAndRotateImage(): File? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(sourceFile.absolutePath, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

    // Decode at the largest power-of-two step that keeps the longer side at least MAX_SIDE.
    var sampleSize = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
        sampleSize *= 2
    }
    val decoded = BitmapFactory.decodeFile(
        sourceFile.absolutePath,
        BitmapFactory.Options().apply { inSampleSize = sampleSize }
    ) ?: return null

    val longer = maxOf(decoded.width, decoded.height)
    val scale = if (longer > MAX_SIDE) MAX_SIDE.toFloat() / longer else 1f
    val matrix = Matrix().apply {
        postScale(scale, scale)
        postRotate(rotationDegrees(sourceFile).toFloat())
    }
    val result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)

    cacheFolder.mkdirs()
    val target = File(cacheFolder, "compressed_${System.currentTimeMillis()}.jpg")
    target.outputStream().use { result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    if (result !== decoded) result.recycle()
    decoded.recycle()
    return target
}

private fun rotationDegrees(file: File): Int =
    when (runCatching { ExifInterface(file.absolutePath) }.getOrNull()
        ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
