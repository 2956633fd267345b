/*
 * Splits a list of items into those whose channel id is phone-authenticated and returns that
 * subset together with the unchanged input. The selector pulls out the channel ids, they are
 * checked in one batch, and the result is matched back to the items.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase.FilterHadAuthorityChannelIdsUseCase
import com.example.speechauthorityinspector.mobilephonebinding.usecase.data.FilterPackage

/**
 * 過濾具手機認證會員
 *
 * @property channelIdSelector 取得留言裡面的 channel id
 * @property filterHadAuthorityChannelIdsUseCase 過濾具有手機認證的 channel id
 */
class AuthorityFilter<T>(
    private val channelIdSelector: (T) -> Long?,
    private val filterHadAuthorityChannelIdsUseCase: FilterHadAuthorityChannelIdsUseCase
) {

    /**
     * 踢除沒有手機認證會員留言
     *
     * @param list 要過濾的留言資訊
     */
    suspend fun submit(
        list: List<T>
    ): FilterPackage<T> {
        val channelIds = list.mapNotNull { channelIdSelector(it) }
        val authorityChannelIds = filterHadAuthorityChannelIdsUseCase(channelIds)

        val authorityCommentList = list.filter {
            // Items whose selector gives null were never looked up and match nothing here, so they
            // are dropped; the selector runs twice per item.
            authorityChannelIds.contains(channelIdSelector(it))
        }

        // The unfiltered list is kept so callers can still see the raw page size and its last item
        // when filtering removes everything.
        return FilterPackage(
            filteredList = authorityCommentList,
            originalList = list
        )
    }
}
