/*
 * A Parcelable identity for an article author, whose level defaults to NORMAL when it is not
 * given.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Author(
    val channelId: Long,
    val channelName: String,
    val image: String,
    val level: AuthorLevel = AuthorLevel.NORMAL
) : Parcelable
