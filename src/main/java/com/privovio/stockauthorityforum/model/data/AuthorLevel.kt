/*
 * Author ranks, each holding the string resource id of its display name. The enum is Parcelable so
 * that Author can parcel it.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import com.privovio.stockauthorityforum.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AuthorLevel(val showNameResId: Int) : Parcelable {
    NORMAL(R.string.forum_user_ranking_normal_name),
    SUPERVISOR(R.string.forum_user_ranking_supervisor_name),
    OWNER(R.string.forum_user_ranking_owner_name)
}
