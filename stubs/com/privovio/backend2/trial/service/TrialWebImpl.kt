// Stand-in for the maker's backend2 trial web client implementation: the signed-in member's trial
// seconds left in the local Backend2Store. The data holds none, so a trial starts with 0 seconds;
// use only lowers the quota.
package com.privovio.backend2.trial.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.trial.service.api.QuotaTime
import com.privovio.backend2.trial.service.api.SetQuotaTimeUseResponse
import standin.backend2.Backend2Store
import standin.backend2.webCall

class TrialWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : TrialWeb {
    override suspend fun getQuotaTime(key: String): Result<QuotaTime> = webCall {
        QuotaTime(store.quota(setting.accessToken.memberId, key))
    }

    override suspend fun setQuotaTimeUse(key: String, seconds: Int): Result<SetQuotaTimeUseResponse> = webCall {
        SetQuotaTimeUseResponse(true, store.useQuota(setting.accessToken.memberId, key, seconds))
    }
}
