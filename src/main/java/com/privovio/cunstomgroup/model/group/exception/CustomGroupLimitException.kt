package com.privovio.cunstomgroup.model.group.exception

import com.privovio.cunstomgroup.model.group.CustomGroupApi

/** A call refused because it would pass [limit] (groups, or stocks in a group). */
class CustomGroupLimitException(
    api: CustomGroupApi.API,
    val limit: Int
) : CustomGroupApiErrorException(api, "limit $limit reached")
