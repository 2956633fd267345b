// Stand-in for the maker's backend2 ocean response bodies (com.privovio.backend2.ocean.service.api.response):
// the answers of OceanWeb, with the members the tree reads.
package com.privovio.backend2.ocean.service.api.response

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment

data class GetChannelLatestArticleResponseBody(val articles: List<Article?>?)

data class ChannelSimpleInfo(
    val channelId: Long?,
    val channelName: String?,
    val image: String?
)

data class GetManagerListResponseBody(
    val creator: ChannelSimpleInfo?,
    val managers: List<ChannelSimpleInfo?>?
)

data class GetSimpleChannelInfoResponseBody(val channelInfo: List<ChannelSimpleInfo>?)

data class SingleArticleData(
    val article: Article?,
    val commentResult: List<Comment>?
)

data class GetSingleArticleResponseBody(val data: SingleArticleData?)

data class GetCommentsResponseBody(val data: List<Comment>?)

/** The answer of a call that only reports whether it worked. */
data class SuccessResponseBody(val isSuccess: Boolean?)

data class CreateOrUpdateAnnouncementResponseBody(val isSuccess: Boolean)

data class GetBlackListResponseBody(val channelIds: List<Long?>?)

data class AnnouncementArticleStatus(
    val article: Article?,
    val isPinned: Boolean?
)

data class GetAllAnnouncementsResponseBody(val list: List<AnnouncementArticleStatus>?)

class IsInCreateArticleWhiteListResponseBody(private val inWhiteList: Boolean?) {
    fun isInWhiteList(): Boolean = inWhiteList == true
}
