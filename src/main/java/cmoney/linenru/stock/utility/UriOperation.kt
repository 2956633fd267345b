/*
 * Reads a display name and a formatted modification date for a content Uri into an ImageInfo,
 * deletes content by Uri, and builds a login URL that carries an access token and a redirect
 * target.
 */
package cmoney.linenru.stock.utility

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import cmoney.linenru.stock.view.stockDetail.editImage.ImageInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun getImageInfoFromUri(uri: Uri?, context: Context): ImageInfo? {
    // A null Uri, a null cursor from the query, or an empty result each yield null instead of an
    // ImageInfo.
    if (uri == null) return null
    //try to get related information from this uri
    val cursor = context.contentResolver.query(
        uri,
        arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
        ),
        null,
        null,
        null
    ) ?: return null
    // An empty cursor is closed here because the use block below, which would otherwise close it,
    // is never reached.
    if (cursor.count == 0) {
        cursor.close()
        return null
    }

    // The use block closes the cursor even if reading a column throws.
    return cursor.use {
        it.moveToFirst()

        val name = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
        val date = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))

        // DATE_MODIFIED is read as seconds and scaled to milliseconds, so "1000" becomes 1000000,
        // and text that is not a number leaves time null.
        val time: Long? = date?.let {
            it.toLongOrNull()?.times(1000)
        }

        // A missing or unparsable date gives an empty date string instead of failing.
        val dateString = if (time == null) {
            ""
        } else {
            val format = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            format.format(Date(time))
        }

        ImageInfo(uri, dateString, name)
    }
}

fun deleteFileByUri(uri: Uri?, context: Context) {

    // A null Uri is ignored, so nothing is deleted.
    uri ?: return

    context.contentResolver.delete(uri, null, null)
}

/**
 * Both values are percent-encoded with Uri.encode, so characters such as & or = in the token or
 * redirect cannot break the query string.
 */
fun getLoginAndRedirectUrl(accessToken: String, redirectUrl: String): String {
    return "https://www.finance-portal.example/datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx?action=login&accesstoken=${Uri.encode(accessToken)}&redirect=${Uri.encode(redirectUrl)}"
}
