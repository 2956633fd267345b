package com.privovio.cunstomgroup.viewmodel

import android.content.Context
import com.privovio.cunstomgroup.R

/** The message shown for a failed custom-group call. */
internal fun Context.customGroupErrorMessage(error: Throwable): String =
    getString(R.string.customgroup_api_error)
