/*
 * Narrows a list of channel ids to those the phone-authentication repository marks as
 * authenticated, doing the lookup and filtering on the dispatcher provider's compute context.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepository
import kotlinx.coroutines.withContext

class FilterHadAuthorityChannelIdsUseCase(
    private val phoneAuthenticationRepository: PhoneAuthenticationRepository,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider()
) {

    /**
     * 取得 [channelIds] 是否為手機認證會員
     *
     * @param channelIds 要檢查手機認證的 channel id
     */
    suspend operator fun invoke(channelIds: List<Long>): List<Long> =
        withContext(dispatcherProvider.compute()) {
            // A failed lookup becomes an empty list, so the result is empty and looks the same as
            // no id being authenticated.
            val authority = phoneAuthenticationRepository
                .getPhoneAuthentication(channelIds)
                .getOrElse { emptyList() }

            // Example: if the repository returns (1, true), (2, false), (3, true), the result is
            // [1, 3], in the repository's order.
            authority.filter {
                it.hadPhoneAuthentication
            }.map {
                it.channelId
            }
        }
}
