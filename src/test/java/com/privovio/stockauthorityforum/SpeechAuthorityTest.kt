/*
 * Checks that the authority filters keep only content whose author channel has a verified phone. A
 * fake remote source answers each channel from the store member's cellphone and logs every list it
 * receives, while an in-memory cache holds answers per channel. Both feed one repository, which
 * the filter use case wraps for the article and comment use cases. JUnit builds a new instance per
 * test, so the store, cache and log start empty each time.
 */
package com.privovio.stockauthorityforum

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationCacheDataSource
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRemoteDataSource
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepositoryImpl
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.usecase.FilterHadAuthorityChannelIdsUseCase
import com.example.speechauthorityinspector.mobilephonebinding.usecase.FilterHadAuthorityUserUseCase
import com.example.speechauthorityinspector.mobilephonebinding.usecase.GetHadAuthorityCommentUseCase
import com.example.speechauthorityinspector.mobilephonebinding.usecase.GetHadAuthorityLatestArticleUseCase
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.SettingImpl
import com.privovio.backend2.ocean.service.OceanWebImpl
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.mobilephonebinding.datasource.article.ArticleRepositoryImpl
import com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment.CommentArticleRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.backend2.Backend2Store

/**
 * Only authors with a verified phone pass the filters. In the store,
 * channels 5001 and 5003 have a phone, 5002 has none.
 */
class SpeechAuthorityTest {
    /**
     * Because each test gets its own store, the comment added in the comments test never reaches
     * the other tests.
     */
    private val store = Backend2Store()
    private val oceanWeb = OceanWebImpl(store, SettingImpl().apply { accessToken = AccessToken("t", "1001") })

    /** Remote side of the check, answered from the members' phones; records what it was asked. */
    private val asked = mutableListOf<List<Long>>()
    private val remote = object : PhoneAuthenticationRemoteDataSource {
        override suspend fun getPhoneAuthenticationList(channelIds: List<Long>): Result<List<PhoneAuthority>> {
            asked += channelIds
            // A channel with no member, or a member without a cellphone, is answered as unverified
            // rather than left out.
            return Result.success(channelIds.map { PhoneAuthority(it, store.memberByChannel(it)?.cellphone != null) })
        }
    }
    private val cache = object : PhoneAuthenticationCacheDataSource {
        val saved = linkedMapOf<Long, PhoneAuthority>()
        // mapNotNull drops uncached channels, so the result lists only known answers; the last
        // test expects just the missing ones to reach the remote source.
        override suspend fun getPhoneAuthenticationList(channelIds: List<Long>) =
            Result.success(channelIds.mapNotNull { saved[it] })

        override suspend fun setPhoneAuthenticationList(channelId: Long, phoneAuthority: PhoneAuthority) {
            // Unverified answers are stored too, so a negative result is not fetched again either.
            saved[channelId] = phoneAuthority
        }
    }
    private val repository = PhoneAuthenticationRepositoryImpl(cache, remote)
    private val filter = FilterHadAuthorityUserUseCase(repository)

    @Test
    fun latestArticlesKeepOnlyVerifiedAuthors() = runBlocking {
        val articles = GetHadAuthorityLatestArticleUseCase(ArticleRepositoryImpl(oceanWeb), filter)
            .invoke(9001, 0, 10, ArticleNeedInfo()).getOrThrow()
        assertEquals(listOf(5L, 1L), articles.map { it.articleId })
    }

    @Test
    fun commentsAreFilteredButTheOriginalPageAndOwnCommentKept() = runBlocking {
        // The new comment under article 2 is expected to be dropped from the filtered list, yet
        // kept when the viewer's channel is 5002.
        val unverified = store.addPost("1002", 0, "me too", emptyList(), emptyMap(), parentId = 2).articleId
        val useCase = GetHadAuthorityCommentUseCase(CommentArticleRepositoryImpl(oceanWeb), filter)

        val others = useCase(2, 0, 10).getOrThrow()
        // originalList keeps the whole page, with the new comment first, whatever the filter
        // decides.
        assertEquals(listOf(unverified, 4L, 3L), others.originalList.map { it.articleId })
        assertEquals(listOf(4L, 3L), others.filteredList.map { it.articleId })
        assertEquals(listOf(unverified, 4L, 3L), useCase(2, 0, 10, userChannelId = 5002).getOrThrow().filteredList.map { it.articleId })
    }

    @Test
    fun cachedChannelsAreNotAskedAgain() = runBlocking {
        val channels = FilterHadAuthorityChannelIdsUseCase(repository)
        assertEquals(listOf(5001L), channels(listOf(5001, 5002)))
        assertEquals(listOf(5001L, 5003L), channels(listOf(5001, 5002, 5003)))
        // Trace: the first call finds nothing cached and asks for 5001 and 5002; the second finds
        // both cached and asks only for 5003.
        assertEquals(listOf(listOf(5001L, 5002L), listOf(5003L)), asked)
        assertEquals(listOf(5003L), channels(listOf(5003)))
        // 5003 was cached by the second call, so the third call adds nothing to the log.
        assertEquals(2, asked.size)
    }
}
