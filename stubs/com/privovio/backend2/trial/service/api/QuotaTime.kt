// Stand-in for the maker's backend2 trial quota answers (com.privovio.backend2.trial.service.api).
package com.privovio.backend2.trial.service.api

/** Trial seconds left. */
data class QuotaTime(val quota: Int?)

data class SetQuotaTimeUseResponse(val isSuccess: Boolean?, val quota: Int?)
