package com.privovio.cunstomgroup.model.group.exception

import com.privovio.cunstomgroup.model.group.CustomGroupApi

/** A custom-group call that failed: [api] tells which one. */
class CustomGroupApiErrorException(
    val api: CustomGroupApi.API,
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
