/*
 * Models each upload part as either a file with a field name and MIME type, or a text field.
 */
package com.lorvono.android.cmoney.client.network

import java.io.File

sealed class MultipartBody {
    data class FileData(val file: File,
                   val name: String = file.nameWithoutExtension,
                   val mimeType: String) : MultipartBody()
    data class Data(val value: String, val name: String): MultipartBody()
}
