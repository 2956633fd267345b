/*
 * Loads avatar images with a shared profile placeholder that is shown until the image arrives.
 */
package cmoney.linenru.stock.extension

import android.net.Uri
import cmoney.linenru.stock.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File

/**
 * Each overload ignores the receiver and uses the Picasso.get() singleton.
 */
fun Picasso.loadAvatar(uri: Uri?): RequestCreator = Picasso.get().load(uri).placeholder(defaultAvatar)

fun Picasso.loadAvatar(path: String?): RequestCreator = Picasso.get().load(path).placeholder(defaultAvatar)

fun Picasso.loadAvatar(file: File): RequestCreator = Picasso.get().load(file).placeholder(defaultAvatar)

fun Picasso.loadAvatar(resourceId: Int): RequestCreator = Picasso.get().load(resourceId).placeholder(defaultAvatar)

/**
 * Read on each use, so all four overloads share this one placeholder.
 */
private val Picasso.defaultAvatar
    get() = R.drawable.profile
