// Stand-in for the device's media store (android.provider.MediaStore, authority "media"), which the
// Robolectric host does not have: images inserted under any media uri get a row id, their display
// name and modified time, which queries read back. It keeps no file content: the host cannot close
// the file descriptors a provider hands out, so openFile gives none (the caller gets no stream).
// Where a device has the real one, nothing registers this; a run under the host registers it with
// Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY).
package standin.device

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class MediaStoreProvider : ContentProvider() {

    private val rows = ConcurrentHashMap<Long, ContentValues>()
    private val nextId = AtomicLong(1)

    override fun onCreate(): Boolean = true

    /** The row of a uri ending in an id, or every row for a collection uri. */
    private fun ids(uri: Uri): List<Long> =
        uri.lastPathSegment?.toLongOrNull()?.let { id -> listOf(id).filter { rows.containsKey(it) } } ?: rows.keys.sorted()

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = nextId.getAndIncrement()
        rows[id] = ContentValues(values ?: ContentValues()).apply {
            put(MediaStore.MediaColumns._ID, id)
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        }
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_MODIFIED)
        return MatrixCursor(columns).apply {
            ids(uri).forEach { id -> addRow(columns.map { rows[id]?.get(it) }) }
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        ids(uri).onEach { id -> values?.let { rows[id]?.putAll(it) } }.size

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        ids(uri).onEach { id -> rows.remove(id) }.size

    override fun getType(uri: Uri): String? = ids(uri).singleOrNull()?.let { rows[it]?.getAsString(MediaStore.MediaColumns.MIME_TYPE) }
}
