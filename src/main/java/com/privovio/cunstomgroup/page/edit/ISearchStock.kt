package com.privovio.cunstomgroup.page.edit

import android.app.Activity
import android.os.Parcelable

/** Opens the stock search from the group editor. */
interface ISearchStock : Parcelable {
    fun goToSearch(customGroupPosition: Int, activity: Activity)
}
