/*
 * Launches an external camera app to shoot into a new JPEG file under the app's external pictures
 * directory, then reports that file to a weakly held callback. Callers register a CameraCallback,
 * call startToTakePicture, and then forward the activity result to onActivityResult. The photo
 * path saved at launch links those two calls. Without camera permission, it shows a toast or
 * requests the permission instead of launching.
 */
package com.privovio.stockauthorityforum.model.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.privovio.stockauthorityforum.R

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CameraManager {

    fun startToTakePicture(activity: Activity) {
        if (checkHasPermission(activity)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val photoFile: File? = try {
                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN).format(Date())
                // With no external files directory, the method returns without launching the
                // camera or telling the user.
                val storageDir: File = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?: return
                // The path is saved before launch because onActivityResult reads it from this
                // field, not from the returned intent. createTempFile adds a generated part
                // between prefix and suffix, so two shots in the same second still get distinct
                // files.
                File.createTempFile(
                    "JPEG_${timeStamp}_",
                    ".jpg",
                    storageDir
                ).apply {
                    currentPhotoPath = absolutePath
                }
            } catch (ex: IOException) {
                null
            }
            photoFile?.also {
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity,
                    activity.getString(R.string.forum_file_provider),
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                try {
                    // If no camera app exists, the empty temp file is removed, the stored path is
                    // cleared and a toast is shown.
                    activity.startActivityForResult(takePictureIntent, IMAGE_CAPTURE_CODE)
                } catch (e: ActivityNotFoundException) {
                    it.delete()
                    currentPhotoPath = null
                    Toast.makeText(activity, activity.getString(R.string.forum_no_camera_app_text), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            doOnNotPermission(activity)
        }
    }

    private fun checkHasPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity, android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun doOnNotPermission(activity: Activity) {
        // This is true when the user has denied the permission before without choosing not to be
        // asked again, and then only a toast is shown. On first use or after a permanent denial,
        // the permission request is made instead.
        val hasRequestedRecently = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, android.Manifest.permission.CAMERA
        )
        if (hasRequestedRecently) {
            Toast.makeText(
                activity,
                activity.getString(R.string.forum_no_camera_permission_text),
                Toast.LENGTH_SHORT
            ).apply {
                show()
            }
        } else {
            // 100 is the permission request code
            ActivityCompat.requestPermissions(
                activity, arrayOf(android.Manifest.permission.CAMERA), 100)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1011 differs from StorageManager's 1010, so one activity can forward every result
        // to both managers and each acts only on its own.
        if (requestCode == IMAGE_CAPTURE_CODE && resultCode == Activity.RESULT_OK) {
            // A cleared or garbage-collected callback, or no saved path, drops the result
            // silently. The callback receives a file Uri of the saved path, not the FileProvider
            // Uri that was given to the camera.
            val cameraCallback = callback?.get() ?: return
            val currentPhotoPath = currentPhotoPath ?: return
            cameraCallback.onSuccess(Uri.fromFile(File(currentPhotoPath)))
        }
    }

    interface CameraCallback {
        fun onSuccess(uri: Uri)
    }

    private var currentPhotoPath: String? = null
    @Volatile
    private var callback: WeakReference<CameraCallback>? = null

    companion object {
        private const val IMAGE_CAPTURE_CODE = 1011
    }

    /**
     * Passing null also forgets the pending photo path, so a camera result arriving later is
     * ignored.
     */
    fun registerCallback(callback: CameraCallback?) {
        this.callback = if (callback == null) {
            currentPhotoPath = null
            null
        } else {
            WeakReference(callback)
        }
    }
}
