package com.lorvono.android.cmoney.client

import com.lorvono.android.cmoney.client.service.MobileService
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import com.lorvono.android.cmoney.client.service.requests.ClientEnum
import com.lorvono.android.cmoney.client.service.requests.GetBlogArticleByTagRequest
import com.lorvono.android.cmoney.client.service.requests.IISAuthFailException
import com.github.kittinunf.result.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Notes by tag, and video and live lists, play URL, media info. */
class MobileServiceContentTest : ClientTestSupport() {

    private val service get() = MobileService.getInstance()

    @Test
    fun notesComeNewestFirstFromTheBlogWithinTheDaysAsked() {
        // As ForumArticleRepositoryImpl asks: tag 3, a week back, below no article yet.
        val tagged = service.getBlogArticle(GetBlogArticleByTagRequest(articleTags = setOf(3L), fetchSize = 10,
            fetchDay = 7, lastArticleId = Long.MAX_VALUE)).await().single().get()
        assertEquals(listOf(880101, 880095, 880077), tagged.map { it.id })
        val age = System.currentTimeMillis() - tagged[0].createdTime!!.time
        assertTrue(age in 4 * 3600_000L..6 * 3600_000L)

        // Without tags, paid notes are left out unless asked for; the next page starts below an id.
        val page = service.getBlogArticle(GetBlogArticleByTagRequest(fetchSize = 2, lastArticleId = 880101))
            .await().single().get()
        assertEquals(listOf(880095, 880084), page.map { it.id })
    }

    @Test
    fun onlyFreeMediaHaveAPlayUrlAndLivesAreTheirOwnList() {
        signIn()
        val all = service.fetchMediaListByAppId(0, 10, ClientEnum.ChargeType.All).await().single().get()
        assertEquals(listOf(5101L, 5102L, 5103L, 5104L), all.map { it.id })
        assertEquals(listOf(true, true, false, false), all.map { it.hasAuth })
        val free = service.fetchMediaListByAppId(1, 10, ClientEnum.ChargeType.Free).await().single().get()
        assertEquals(listOf(5102L), free.map { it.id })
        assertEquals(listOf(6201L, 6202L, 6203L), service.fetchLiveVideoList(10, 0).await().single().get().map { it.id })

        val info = service.getMediaInfo(6202).await().single().get()
        assertTrue(info.isLive)
        assertEquals(7002, info.roomId)
        assertTrue(service.getMediaPlayUrl(5101).await().single().get().endsWith("/media/play/5101.m3u8"))
        assertTrue(service.getMediaPurchaseUrl(5103).await().single().get().endsWith("/media/purchase/5103"))

        // A VIP video has no play URL: the call fails and the failure is broadcast, not as an auth failure.
        val failures = APIClientManager.sharedManager.apiFailSubject.replay().apply { connect() }
        assertTrue(service.getMediaPlayUrl(5103).await().single() is Result.Failure)
        val fail = failures.await().single()
        assertEquals("/MobileService/ashx/Media/Media.ashx", fail.path)
        assertFalse(fail.fuelError.exception is IISAuthFailException)
    }
}
