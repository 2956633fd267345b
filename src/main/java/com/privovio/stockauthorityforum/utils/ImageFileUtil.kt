/*
 * Saves, loads and resizes bitmap files on device storage. Save, load and existence calls first
 * resolve a folder under either the shared external storage root or the app's external files
 * directory, creating it when missing. They then hand off to private helpers that write or decode
 * the file. getResizeImageFile and getCompressImageFile work in the app cache instead: the first
 * writes a width-limited JPEG, and the second copies a content Uri to a temporary file, compresses
 * it and deletes the copy. Most failure paths return false or null instead of throwing.
 */
package com.privovio.stockauthorityforum.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.privovio.compress_image.CompressSetting
import com.privovio.compress_image.resizeAndCompressAndRotateImage
import com.privovio.stockauthorityforum.utils.extfun.BitmapScaler
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class ImageFileUtil {
    companion object {
        /**
         * Mutable and shared by every instance, so changing it alters the quality of all later
         * saves and resizes. Android ignores the quality value for PNG, which is lossless.
         */
        var DEFAULT_QUALITY = 100
        /**
         * Subfolder of the app cache that holds the temporary copy and the compressed output of
         * getCompressImageFile.
         */
        private const val COMMUNITY_IMAGE_CACHE_FOLDER = "forum/image"
        var MEMBER_IMAGE_FOLDER = ".CMoneyHeadImage"
        var STICKER_IMAGE_FOLDER = ".CMoneyStickerImage"
    }


    /**
     * Writes into a folder under the root of shared external storage. Returns false if that folder
     * cannot be created or the write fails.
     */
    fun saveImage(oriBitmap: Bitmap, folder: String, fileName: String): Boolean {
        val targetFolder = getFolder(folder) ?: return false
        return saveImageInner(oriBitmap, targetFolder, fileName)
    }

    /**
     * Same as saveImage, except the folder sits under the app's own external files directory.
     */
    fun saveContextImage(
        context: Context,
        oriBitmap: Bitmap,
        folder: String,
        fileName: String
    ): Boolean {
        val targetFolder = getContextFolder(context, folder) ?: return false
        return saveImageInner(oriBitmap, targetFolder, fileName)
    }

    /**
     * Checks existence only, but it still creates the folder as a side effect when the folder is
     * missing.
     */
    fun checkContextImageExist(context: Context, folder: String, fileName: String): Boolean {
        val targetFolder = getContextFolder(context, folder) ?: return false

        val file = File(targetFolder, fileName)
        return file.exists()
    }

    fun getContextImage(context: Context, folder: String, fileName: String): Bitmap? {
        val targetFolder = getContextFolder(context, folder) ?: return null
        return getImageInner(targetFolder, fileName)
    }

    /**
     * Writes a JPEG copy of oriFilePath, scaled by BitmapScaler against maxWidth, into the app
     * cache under imageName with its extension swapped for .jpg. Returns null when cacheDir is
     * null, an old file cannot be deleted, scaling yields null or writing throws.
     */
    fun getResizeImageFile(
        context: Context,
        imageName: String,
        maxWidth: Int,
        oriFilePath: String
    ): File? {
        val cacheDir: File? = context.cacheDir
        cacheDir?.let { parentFolder ->
            var realImageName = imageName
            // Extension swap: "photo.png" becomes "photo.jpg", while a name with no dot, such as
            // "photo", gets ".jpg" appended. This branch also keeps getImageExtend from being
            // called on a name without a dot.
            if (realImageName.lastIndexOf(".") != -1) {
                realImageName = imageName.replace(
                    getImageExtend(realImageName),
                    ".jpg"
                )
            } else {
                realImageName = "$imageName.jpg"
            }

            File(parentFolder, realImageName).let { file ->
                if (file.exists() && !file.delete()) {
                    return null
                }

                return try {
                    val scaledBitmap =
                        BitmapScaler(File(oriFilePath), maxWidth).scaled ?: return null

                    FileOutputStream(file).use { outStream ->
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, outStream)
                        outStream.flush()
                    }
                    file
                } catch (e: Exception) {
                    Logger.w(e.message.toString())
                    null
                }
            }
        }
        return null
    }

    private fun saveImageInner(oriBitmap: Bitmap, myDir: File, fileName: String): Boolean {
        myDir.let { parentFolder ->
            File(parentFolder, fileName).let { file ->
                Log.i("saveImage", "$file")
                if (file.exists() && !file.delete()) {
                    return false
                }
                return try {
                    val extension: String = getImageExtend(fileName)
                    // The format comes from the file name's extension, compared
                    // case-insensitively: .jpg and .jpeg map to JPEG, .png maps to PNG. Any other
                    // extension returns false before a file is opened.
                    val compressFormat: Bitmap.CompressFormat =
                        getCompressFormat(extension) ?: return false
                    val outStream = FileOutputStream(file)
                    oriBitmap.compress(compressFormat, DEFAULT_QUALITY, outStream)
                    outStream.flush()
                    outStream.close()

                    true
                } catch (e: Exception) {
                    Log.w("SaveImage", e.message ?: "")
                    false
                }
            }
        }
    }

    /**
     * Returns null for a missing file. BitmapFactory.decodeFile also yields null when the data
     * cannot be decoded.
     */
    private fun getImageInner(myDir: File, fileName: String): Bitmap? {
        File(myDir, fileName).let { file ->
            if (file.exists()) {
                return try {
                    val options = BitmapFactory.Options()
                    // Asks for 32-bit colour with alpha in the decoded bitmap.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(file.path, options)
                    bitmap
                } catch (e: Exception) {
                    null
                }
            }
        }
        return null
    }

    private fun getCompressFormat(extend: String): Bitmap.CompressFormat? {
        return when (extend.lowercase(Locale.ROOT)) {
            ".jpg", ".jpeg" -> {
                Bitmap.CompressFormat.JPEG
            }
            ".png" -> {
                Bitmap.CompressFormat.PNG
            }
            else -> null
        }
    }

    /**
     * Resolves folderName under the external storage root and creates it with mkdirs when absent.
     * Returns null only when the folder is absent and cannot be created.
     */
    private fun getFolder(folderName: String): File? {
        File(
            Environment.getExternalStorageDirectory().toString(),
            folderName
        ).let { targetFolder ->
            if (!targetFolder.exists()
                && !targetFolder.mkdirs()
            ) {
                return null
            }
            return targetFolder
        }
    }

    /**
     * Works like getFolder, but rooted at the app-specific external files directory from
     * getExternalFilesDir(null).
     */
    private fun getContextFolder(context: Context, folderName: String): File? {
        File(context.getExternalFilesDir(null)!!.toString(), folderName).let { targetFolder ->
            if (!targetFolder.exists()
                && !targetFolder.mkdirs()
            ) {
                return null
            }
            return targetFolder
        }
    }

    /**
     * Returns the text from the last dot to the end, dot included; for example, "a.b.png" gives
     * ".png".
     */
    fun getImageExtend(url: String): String {
        return url.substring(url.lastIndexOf('.'))
    }

    /**
     * Copies the Uri's content into the cache subfolder, then passes that copy to CompressSetting
     * for resizing, compression and rotation, and returns the result. Returns null when the Uri
     * cannot be opened.
     */
    fun getCompressImageFile(context: Context, uri: Uri): File? {
        val cacheFolder = createCacheFolder(context)
        val sourceFile = copyUirToFile(
            context.contentResolver, uri, cacheFolder
        ) ?: return null

        // apply runs whether or not compression returned a file, so the temporary source copy is
        // deleted in both cases.
        return compressImage(sourceFile, cacheFolder).apply {
            sourceFile.delete()
        }
    }

    /**
     * Returns true when nothing is left to delete: a null or missing file gives true without
     * touching disk. Otherwise the result is that of file.delete().
     */
    fun deleteFile(file: File?): Boolean {
        return file == null || !file.exists() || file.delete()
    }

    private fun createCacheFolder(context: Context): File {
        return File(context.cacheDir, COMMUNITY_IMAGE_CACHE_FOLDER).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    private fun copyUirToFile(
        contentResolver: ContentResolver,
        uri: Uri,
        cacheFolder: File
    ): File? {
        // openInputStream can return null, in which case the whole copy is skipped and null is
        // returned.
        return contentResolver.openInputStream(uri)?.use { inputStream ->
            File(cacheFolder, "origin_${System.currentTimeMillis()}").apply {
                createNewFile()
                outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
    }

    //對選取的照片做壓縮並做旋轉的動作
    private fun compressImage(sourceFile: File, cacheFolder: File): File? {
        return CompressSetting(sourceFile, cacheFolder)
            .resizeAndCompressAndRotateImage()
    }
}
