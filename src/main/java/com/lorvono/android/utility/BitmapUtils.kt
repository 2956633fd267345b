package com.lorvono.android.utility

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Image helpers for uploading pictures: load a file, shrink it under a byte size or to a size, and
 * save the result as a JPEG file (in the temporary folder) whose path is returned.
 */
object BitmapUtils {
    /** Longest side of a picture prepared for upload. */
    const val UPLOAD_MAX_SIDE = 1024

    internal fun saveJpeg(bitmap: Bitmap, quality: Int): String {
        val file = File.createTempFile("image", ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return file.absolutePath
    }
}

/** The picture in the file, or null when it cannot be decoded. */
fun BitmapUtils.getBitmap(filePath: String?): Bitmap? {
    filePath ?: return null
    return BitmapFactory.decodeFile(filePath)
}

/**
 * Saves bitmap as a JPEG of at most maxBytes: the quality is lowered in steps of 10 and, when
 * that is not enough, the picture is halved; returns the file path.
 */
fun BitmapUtils.getResizedImageFrom(bitmap: Bitmap, maxBytes: Int): String {
    var current = bitmap
    while (true) {
        var quality = 90
        while (quality >= 30) {
            val out = ByteArrayOutputStream()
            current.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= maxBytes) {
                return saveJpeg(current, quality)
            }
            quality -= 10
        }
        if (current.width <= 1 || current.height <= 1) {
            return saveJpeg(current, 30)
        }
        current = Bitmap.createScaledBitmap(current, current.width / 2, current.height / 2, true)
    }
}

/**
 * Saves the picture of filePath scaled to width x height as a JPEG and returns its path. With
 * CENTER_CROP the picture is cropped to the target ratio first; every other scale type stretches.
 */
fun BitmapUtils.getCompressedImage(filePath: String, scaleType: ImageView.ScaleType, width: Double, height: Double): String {
    val source = BitmapFactory.decodeFile(filePath) ?: return filePath
    val w = Math.max(1, width.toInt())
    val h = Math.max(1, height.toInt())
    var bitmap = source
    if (scaleType == ImageView.ScaleType.CENTER_CROP) {
        val ratio = w.toDouble() / h
        val cropW = Math.min(source.width, (source.height * ratio).toInt())
        val cropH = Math.min(source.height, (source.width / ratio).toInt())
        bitmap = Bitmap.createBitmap(source, (source.width - cropW) / 2, (source.height - cropH) / 2, cropW, cropH)
    }
    return saveJpeg(Bitmap.createScaledBitmap(bitmap, w, h, true), 80)
}

/**
 * The picture of filePath decoded at a reduced size, its longest side at most UPLOAD_MAX_SIDE
 * (power-of-two sampling, then scaled down keeping the ratio).
 */
fun BitmapUtils.getCompressedUploadSizeImage(filePath: String, scaleType: ImageView.ScaleType): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(filePath, bounds)
    var sample = 1
    while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= UPLOAD_MAX_SIDE) {
        sample *= 2
    }
    val bitmap = BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = sample })
        ?: return null
    val longest = Math.max(bitmap.width, bitmap.height)
    if (longest <= UPLOAD_MAX_SIDE) {
        return bitmap
    }
    val scale = UPLOAD_MAX_SIDE.toDouble() / longest
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
}
