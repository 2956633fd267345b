// Stand-in for the maker's backend2 trial web client (com.privovio.backend2.trial.service): the
// signed-in member's trial seconds left for a trial key.
package com.privovio.backend2.trial.service

import com.privovio.backend2.trial.service.api.QuotaTime
import com.privovio.backend2.trial.service.api.SetQuotaTimeUseResponse

interface TrialWeb {
    suspend fun getQuotaTime(key: String): Result<QuotaTime>

    /** Reports the seconds left after use; the quota never grows. */
    suspend fun setQuotaTimeUse(key: String, seconds: Int): Result<SetQuotaTimeUseResponse>
}
