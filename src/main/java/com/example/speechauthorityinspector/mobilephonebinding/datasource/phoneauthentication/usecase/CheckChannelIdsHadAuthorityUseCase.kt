/*
 * Sends a list of channel ids to the phone-authentication repository and returns its per-id
 * authentication results, with no filtering or dispatcher switch.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepository
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

/**
 * 確認 channel id 列表裡面，是否有經過手機認證
 *
 * @property phoneAuthenticationRepository 手機認證
 */
class CheckChannelIdsHadAuthorityUseCase(
    private val phoneAuthenticationRepository: PhoneAuthenticationRepository
) {

    /**
     * 取得 [channelIds] 是否為手機認證會員
     *
     * @param channelIds 要檢查手機認證的 channel id
     */
    suspend fun invoke(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>> {
        // The repository's Result is returned directly, so a failure reaches the caller instead of
        // becoming an empty list.
        return phoneAuthenticationRepository.getPhoneAuthentication(
            channelIds = channelIds
        )
    }
}
