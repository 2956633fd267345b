package com.privovio.cunstomgroup.viewmodel

import android.content.Context
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.exception.CustomGroupLimitException

/** The message shown for a failed custom-group call. */
internal fun Context.customGroupErrorMessage(error: Throwable): String =
    if (error is CustomGroupLimitException) {
        when (error.api) {
            CustomGroupApi.API.AddCustomGroup -> getString(R.string.customgroup_group_limit, error.limit)
            else -> getString(R.string.customgroup_stock_limit, error.limit)
        }
    } else {
        getString(R.string.customgroup_api_error)
    }
