/*
 * Keeps the items of a list whose channel is reported as phone-authenticated, plus items of an
 * optional caller channel. Channel ids are taken with the caller's selector and looked up in one
 * repository call on the compute dispatcher. The original list is then filtered in order, and a
 * lookup failure becomes a failed Result.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepository
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority
import kotlinx.coroutines.withContext

class FilterHadAuthorityUserUseCase(
    private val phoneAuthenticationRepository: PhoneAuthenticationRepository,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {

    suspend operator fun <T> invoke(
        dataList: List<T>,
        channelIdSelector: (T) -> Long?,
        userChannelId: Long? = null
    ): Result<List<T>> = withContext(dispatcherProvider.compute()) {
        // Null ids are left out of the lookup and duplicates are passed on as given, so ids [5,
        // null, 5] query [5, 5].
        val channelIds = dataList.mapNotNull { channelIdSelector(it) }
        // Only authorities with hadPhoneAuthentication true count. With (5, true) and (7, false),
        // items with id 5 are kept, and items with id 7 are kept only if 7 equals userChannelId.
        phoneAuthenticationRepository.getPhoneAuthentication(channelIds = channelIds)
            .fold(
                onSuccess = { phoneAuthentications: List<PhoneAuthority> ->
                    val hadPhoneNumberChannelIds = phoneAuthentications
                        .filter { it.hadPhoneAuthentication }
                        .map { it.channelId }
                    dataList.filter {
                        // An item is kept if its channel has phone authentication or matches
                        // userChannelId. When userChannelId is null, items whose selector gives
                        // null do not match it and are dropped.
                        hadPhoneNumberChannelIds.contains(channelIdSelector(it)) || (userChannelId != null && channelIdSelector(it) == userChannelId)
                    }.let { Result.success(it) }
                },
                onFailure = {
                    Result.failure(it)
                }
            )
    }
}
