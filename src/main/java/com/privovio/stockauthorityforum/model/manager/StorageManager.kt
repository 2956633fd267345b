/*
 * Opens the system picker for an image in shared external storage, from either an activity or a
 * fragment, and hands the chosen content Uri to a weakly held PickImageResult. Callers reach it
 * through a shared instance, so whichever callback was registered last receives the pick. The host
 * must forward onActivityResult here for that callback to fire.
 */
package com.privovio.stockauthorityforum.model.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.fragment.app.Fragment

import com.privovio.stockauthorityforum.model.callback.PickImageResult

import java.lang.ref.WeakReference

internal class StorageManager private constructor() {

    companion object {
        @Volatile
        private var INSTANCE: StorageManager? = null

        private const val PICK_IMAGE_REQUEST_CODE = 1010
        fun getInstance():StorageManager = INSTANCE ?: synchronized(this){
            val instance = StorageManager()
            INSTANCE = instance
            return@synchronized instance
        }
    }

    fun startGetStoragePhoto(activity: Activity){
        val pickImageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(pickImageIntent, PICK_IMAGE_REQUEST_CODE)
    }

    fun startGetStoragePhoto(fragment: Fragment){
        val pickImageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        fragment.startActivityForResult(pickImageIntent, PICK_IMAGE_REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing intent or data Uri ends handling without notifying anyone, and so does a
            // callback that was cleared or garbage-collected.
            val pickedImage: Uri = data?.data ?: return
            onResultCallback?.get()?.onSuccess(pickedImage)
        }
    }

    private var onResultCallback: WeakReference<PickImageResult>? = null

    fun registerCallback(onResult: PickImageResult?){
        onResultCallback = if (onResult == null) {
            null
        } else {
            WeakReference(onResult)
        }
    }
}
