package com.privovio.community.page.photo

import android.content.ContentResolver
import androidx.lifecycle.ViewModel

/**
 * The photo picker: the pictures on the device.
 */
class PhotoViewModel(
    private val contentResolver: ContentResolver
) : ViewModel()
