package com.privovio.cunstomgroup.page.singledata

import android.app.Activity
import android.os.Parcelable

/** What the app opens when a stock is tapped on a library page. */
interface IGoToSingleDataPage : Parcelable {
    fun onClick(activity: Activity, key: String, name: String)
}
