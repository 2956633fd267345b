package com.privovio.community_white_list.callback

import android.app.Activity
import android.os.Parcelable

/**
 * Told when the cellphone is bound. It travels in intents and arguments, so it is Parcelable.
 */
interface BindCellphoneCallback : Parcelable {
    fun onSuccess(activity: Activity?)
}
