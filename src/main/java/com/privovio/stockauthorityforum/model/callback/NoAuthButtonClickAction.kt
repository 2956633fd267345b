/*
 * A Parcelable click handler given the current Activity, which also exposes a fixed REQUEST_CODE
 * constant.
 */
package com.privovio.stockauthorityforum.model.callback

import android.app.Activity
import android.os.Parcelable

interface NoAuthButtonClickAction: Parcelable {
    fun onClick(activity: Activity)
    companion object {
        const val REQUEST_CODE = 10031
    }
}
