/*
 * Holds the preview's image list in LiveData, the index of the page on screen, and the outcome of
 * saving that page's image. currentPosition must point at the shown page before downloadPicture
 * runs, since that is the entry it saves; the outcome is posted to isDownloadSuccess as a Boolean.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.stockauthorityforum.model.data.Image
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The images shown in the preview, the page on screen, and saving that page's image to the
 * device's pictures.
 */
class ImagePreviewViewModel : ViewModel() {
    /**
     * Not observable; an index past the list's end makes downloadPicture save nothing and report
     * false.
     */
    var currentPosition: Int = 0

    private val _imageSrc = MutableLiveData<List<Image>>()
    val imageSrc: LiveData<List<Image>> = _imageSrc

    private val _isDownloadSuccess = MutableLiveData<Boolean>()
    val isDownloadSuccess: LiveData<Boolean> = _isDownloadSuccess

    fun setSrc(list: List<Image>) {
        _imageSrc.value = list
    }

    /**
     * Saves the image on screen, read from its URL or its local file, into MediaStore.
     */
    fun downloadPicture(context: Context) {
        // Read before the coroutine starts; the launched work captures only the application
        // context's resolver, not the passed context.
        val image = _imageSrc.value?.getOrNull(currentPosition)
        val resolver = context.applicationContext.contentResolver
        viewModelScope.launch {
            // Assigned on viewModelScope's main dispatcher after the IO work finishes, so
            // observers receive it on the main thread.
            _isDownloadSuccess.value = withContext(Dispatchers.IO) {
                runCatching {
                    // A null bitmap, from no image or an undecodable stream, returns false before
                    // anything is inserted; any thrown exception also ends as false through
                    // getOrDefault.
                    val bitmap = when {
                        // A remote URL takes priority over a local file path when both are set.
                        image?.imageUrl != null -> URL(image.imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                        image?.filePath != null -> resolver.openInputStream(image.filePath)?.use { BitmapFactory.decodeStream(it) }
                        else -> null
                    } ?: return@runCatching false
                    // insertImage gives null when it fails, which maps to false.
                    MediaStore.Images.Media.insertImage(resolver, bitmap, "forum_${System.currentTimeMillis()}", null) != null
                }.getOrDefault(false)
            }
        }
    }
}
