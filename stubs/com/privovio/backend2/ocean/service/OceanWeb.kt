// Stand-in for the maker's backend2 ocean web client (com.privovio.backend2.ocean.service): forum
// channels, articles, comments, announcements, black list and the posting white list.
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getrelevantcomments.GetRelevantCommentsResponseBody
import com.privovio.backend2.ocean.service.api.response.CreateOrUpdateAnnouncementResponseBody
import com.privovio.backend2.ocean.service.api.response.GetAllAnnouncementsResponseBody
import com.privovio.backend2.ocean.service.api.response.GetBlackListResponseBody
import com.privovio.backend2.ocean.service.api.response.GetChannelLatestArticleResponseBody
import com.privovio.backend2.ocean.service.api.response.GetCommentsResponseBody
import com.privovio.backend2.ocean.service.api.response.GetManagerListResponseBody
import com.privovio.backend2.ocean.service.api.response.GetSimpleChannelInfoResponseBody
import com.privovio.backend2.ocean.service.api.response.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.response.IsInCreateArticleWhiteListResponseBody
import com.privovio.backend2.ocean.service.api.response.SuccessResponseBody
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo

interface OceanWeb {
    /** Articles of the channels older than [baseArticle] (0: newest), newest first. */
    suspend fun getChannelLatestArticle(
        baseArticle: Long,
        count: Int,
        needRecentPostResponse: Boolean,
        channelId: List<Long>,
        articleNeedInfo: ArticleNeedInfo
    ): Result<GetChannelLatestArticleResponseBody>

    suspend fun getManagerList(channelId: Long, channelNeedInfo: ChannelNeedInfo): Result<GetManagerListResponseBody>

    suspend fun getSimpleChannelInfo(channelIds: List<Long>): Result<GetSimpleChannelInfoResponseBody>

    suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<GetSingleArticleResponseBody>

    /** Comments of the article older than [upperbound] (0: newest), newest first. */
    suspend fun getComments(articleId: Long, upperbound: Long, loadCount: Int): Result<GetCommentsResponseBody>

    suspend fun getRelevantComments(articleIds: List<Long>, fetch: Long): Result<GetRelevantCommentsResponseBody>

    suspend fun deleteArticle(articleId: Long): Result<SuccessResponseBody>

    suspend fun impeachArticle(articleId: Long, reason: String): Result<SuccessResponseBody>

    suspend fun putOnBlackList(channelId: Long): Result<SuccessResponseBody>

    suspend fun getBlackList(): Result<GetBlackListResponseBody>

    suspend fun removeAnnouncements(channelId: Long, isPinned: Boolean, articleId: Long): Result<SuccessResponseBody>

    suspend fun getAllAnnouncements(channelId: Long): Result<GetAllAnnouncementsResponseBody>

    suspend fun createOrUpdateAnnouncement(channelId: Long, articleId: Long, isPinned: Boolean): Result<CreateOrUpdateAnnouncementResponseBody>

    suspend fun isInCreateArticleWhiteList(): Result<IsInCreateArticleWhiteListResponseBody>
}
